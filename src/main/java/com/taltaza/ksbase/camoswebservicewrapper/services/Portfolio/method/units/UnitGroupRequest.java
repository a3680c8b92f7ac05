/*
 * Request for getUnitGroups, which takes no input: the body is a fixed stateless-call envelope
 * filled in with the KNB name, version, start class and method name.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.units;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseRequest;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.CamosCallException;
import com.taltaza.ksbase.portfoliomodel.UnitService.GetUnitGroupsRequest;

public class UnitGroupRequest extends BaseRequest<GetUnitGroupsRequest> {
	public UnitGroupRequest(IGenericConfiguration configuration) {
		this.configuration = configuration;
		// The four %s slots are, in order, the KNB name, KNB version, start class and method, and
		// the method's argument is an escaped empty GetUnitGroupsRequest element.
		requestBodyTemplate = "<?xml version=\"1.0\"?>"
				+ "\r\n<CWQ Action=\"CallStateless\"\r\nTargetContent=\"XML\" >\r\n"
				+ "<KNB>%s</KNB>\r\n<ver>%s</ver><Start>%s</Start>\r\n"
				+ "<Method>%s('&lt;GetUnitGroupsRequest /&gt;')</Method>\\r\\n</CWQ>";
	}

	@Override
	public String getStartMethod() {
		return "getUnitGroups";
	}
	
	@Override
	public String getBody() throws CamosWebServiceWrapperException {
		try {
			return String.format(requestBodyTemplate, getKNBName(), getKNBVersion(), getStartClass(), getStartMethod());
		} catch (CamosCallException e) {
			throw new CamosWebServiceWrapperException("Cannot build request body data for GetUnitGroupsRequest", e, 29301);
		}
	}
}
