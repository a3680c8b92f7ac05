package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.media;

import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.portfoliomodel.MediumInformation.GetMediumListRequest;
import com.taltaza.ksbase.searchermodel.media.MediaQuery;

import org.apache.commons.text.StringEscapeUtils;

/**
 * request data container 
 * filled with the given query attributes and scoped to that
 * to use search
 * 
 * @see {@link MediaQuery}
 */
public class MediaRequest extends BaseRequest<GetMediumListRequest> {

    private String currentLanguage;
	private int userDefinedMedia;
	private String userName;
	private String userRole;
	private String searchString;

    /**
     * Only language, user-defined media flag, user name and role are copied; searchString stays
     * unset and is not sent.
     */
    public MediaRequest(MediaQuery mediaQuery) {
        super();
		this.currentLanguage = mediaQuery.getLanguage();
		this.userDefinedMedia = mediaQuery.getUserDefinedMedia();
        this.userName = mediaQuery.getUserName();
		this.userRole = mediaQuery.getUserRole();
        setUPRequestBodyTemplate();
    }
    
    private void setUPRequestBodyTemplate() {
		// The inner GetMediumListRequest is written as escaped text inside the Method element, so
		// its tags appear as &lt; and &gt; here.
		requestBodyTemplate = "<?xml version=\"1.0\"?>\r\n" +
			"  <CWQ Action=\"CallStateless\" TargetContent=\"XML\">\r\n" +
			"    <KNB>PortfolioWebservice</KNB>\r\n" +
			"    <Ver>%s</Ver>\r\n" +
			"    <Start>PortfolioWebservice</Start>\r\n" +
			"    <Method>getMediumList('&lt;?xml version=\"1.0\"?&gt;\r\n" +
			"&lt;GetMediumListRequest&gt;\r\n" +
			"\t&lt;Language&gt;%s&lt;/Language&gt;\r\n" +
			"\t&lt;UserDefinedMedia&gt;%s&lt;/UserDefinedMedia&gt;\r\n" +
			"\t&lt;UserName&gt;%s&lt;/UserName&gt;\r\n" +
			"\t&lt;UserRole&gt;%s&lt;/UserRole&gt;\r\n" +
			"&lt;/GetMediumListRequest&gt;')</Method>\r\n" +
			"</CWQ>";
    }
    
    @Override
    public String getBody() {
        // Argument order must match the five %s slots: version, language, flag, user name, user
        // role.
        return String.format(requestBodyTemplate, 
            getKNBVersion(),
			escapeNested(currentLanguage),
			userDefinedMedia,
			escapeNested(userName),
			escapeNested(userRole));
    }

    /**
     * values end up in XML that is itself embedded as escaped text, so they are escaped twice
     */
    private static String escapeNested(String value) {
        // For example "&" becomes "&amp;" after the first pass and "&amp;amp;" after the second.
        return StringEscapeUtils.escapeXml11(StringEscapeUtils.escapeXml11(value));
    }

    @Override
    public String getStartMethod() {
        // Used only as the method name in log context; the body always calls getMediumList.
        return "doMediaSearch";
    }
}
