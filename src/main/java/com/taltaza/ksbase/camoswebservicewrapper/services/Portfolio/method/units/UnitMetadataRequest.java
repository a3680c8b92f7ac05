/*
 * Builds the getUnitMetadata call by placing a UnitsQuery's unit, unit group and system of units
 * inside the method argument of a stateless-call envelope. getBody fills the template and runs
 * each query value through escapeValue first.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.units;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.CamosCallException;
import com.taltaza.ksbase.portfoliomodel.UnitService.GetUnitMetadataRequest;
import com.taltaza.ksbase.searchermodel.units.UnitsQuery;
import com.taltaza.ksbase.util.CommonUtil;

import org.apache.commons.text.StringEscapeUtils;

public class UnitMetadataRequest extends BaseRequest<GetUnitMetadataRequest> {
	/**
	 * Kept for getBody, which reads its fields only when the body is built.
	 */
	final UnitsQuery query;

	public UnitMetadataRequest(UnitsQuery query, IGenericConfiguration configuration) {
		this.configuration = configuration;
		this.query = query;
		// Seven slots in order: KNB name, version, start class and method, then unit, group and
		// system of units.
		requestBodyTemplate = "<?xml version=\"1.0\"?>"
				+ "\r\n<CWQ Action=\"CallStateless\"\r\nTargetContent=\"XML\" >\r\n"
				+ "<KNB>%s</KNB>\r\n<ver>%s</ver><Start>%s</Start>\r\n"
				+ "<Method>%s('&lt;GetUnitMetadataRequest&gt;"
				+ "\r\n\t&lt;Unit&gt;%s&lt;/Unit&gt;\r\n"
				+ "      &lt;Group&gt;%s&lt;/Group&gt;\r\n"
				+ "      &lt;SystemOfUnits&gt;%s&lt;/SystemOfUnits&gt;\r\n"
				+ "&lt;/GetUnitMetadataRequest&gt;')</Method>\\r\\n</CWQ>";
	}

	@Override
	public String getStartMethod() {
		return "getUnitMetadata";
	}
	
	@Override
	public String getBody() throws CamosWebServiceWrapperException {
		try {
			return String.format(requestBodyTemplate, getKNBName(), getKNBVersion(), getStartClass(), getStartMethod(), escapeValue(query.unit),
					escapeValue(query.unitGroup), escapeValue(query.systemOfUnits));
		} catch (CamosCallException e) {
			throw new CamosWebServiceWrapperException("Cannot build request body data for GetUnitGroupsRequest", e, 29301);
		}
	}

	private static String escapeValue(Object value) {
		// A null value stays null, and String.format writes it as the text null.
		if (value == null) {
			return null;
		}
		// Escaped twice because the value sits inside a quoted string that is itself XML-escaped
		// in the template; for example "&" becomes "&amp;amp;".
		return String.valueOf(CommonUtil.escapeChars(StringEscapeUtils.escapeXml11(StringEscapeUtils.escapeXml11(value.toString()))));
	}
}
