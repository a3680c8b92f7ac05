/*
 * Builds the complete XML request body for the stateless getProductFamily call. Both constructors
 * store a language code and set a format template with two %s slots, and getBody fills them with
 * the KNB version and the language.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.ProductFamily;

import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.portfoliomodel.ApplicationStructure.GetProductFamilyRequest;

public class ProductFamilyRequest extends BaseRequest<GetProductFamilyRequest>
{

	private String currentLanguage;
	
	public ProductFamilyRequest()
	{
		
		// This default code is sent whenever no language is passed in.
		this.currentLanguage = "001";
		
		setUPRequestBodyTemplate();
	}
	public ProductFamilyRequest(String currentLanguage)
	{
		this.currentLanguage = currentLanguage;
		setUPRequestBodyTemplate();
	}
	
	private void setUPRequestBodyTemplate ()
    {
	    String t = null;
		// The outer XML is literal, while the getProductFamily argument is entity-escaped inside
		// single quotes, and here \r\n are real line breaks. The first %s receives the Ver value
		// and the second receives the Language value, in the order getBody passes them.
		t = "<?xml version=\"1.0\"?>\r\n" + "<CWQ Action=\"CallStateless\" TargetContent=\"XML\">\r\n" + "<KNB>PortfolioWebservice</KNB>\r\n" +
				"<Ver>%s</Ver>\r\n" + 
				"<Start>PortfolioWebservice</Start>\r\n" + 
						"<Method>getProductFamily('&lt;?xml version=\"1.0\"?&gt;\r\n" + "&lt;getProductFamilyRequest&gt;" + 
						"&lt;Language&gt;%s&lt;/Language&gt;\r\n" +
						"&lt;/getProductFamilyRequest&gt;')</Method>\r\n" + "</CWQ>";
		this.requestBodyTemplate = t;
		
    }

	@Override
	public String getBody () 
	{
		return String.format(this.requestBodyTemplate,getKNBVersion(),currentLanguage);
	}

	@Override
	public String getStartMethod()
	{
		return "getProductFamily";
	}

}
