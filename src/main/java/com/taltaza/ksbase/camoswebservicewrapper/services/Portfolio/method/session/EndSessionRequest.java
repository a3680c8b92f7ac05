package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.session;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.searchermodel.SearchQuery;

/**
 * Build a request for web service method 'EndSession',
 * terminating the session whose id is given in the query
 */
public class EndSessionRequest extends BaseRequest<Object> {

    public EndSessionRequest(SearchQuery query, IGenericConfiguration configuration) {
        this.configuration = configuration;
        // The session id comes from the query; it determines which session's target URL is
        // resolved below.
        String sessionId = EntityUtil.getSessionId(query);

        // resolve the session target URL for this configuration and session id
        EntityUtil.getSessionTargetUrl(sessionId, this.configuration);
        setUPRequestBodyTemplate();
    };

    private void setUPRequestBodyTemplate() {
        requestBodyTemplate =  "<?xml version=\"1.0\"?>\r\n" +
                "  <CWQ Action=\"EndSession\" TargetContent=\"XML\">\r\n" +
                "</CWQ>";
    }

    @Override
    public String getBody() {
        // The template has no format specifiers, so String.format returns it unchanged.
        return String.format(requestBodyTemplate);
    }

    @Override
    public String getStartMethod() {
        return "";
    }
}
