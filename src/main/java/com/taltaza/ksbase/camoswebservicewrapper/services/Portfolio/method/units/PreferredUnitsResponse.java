/*
 * Response holder for getPreferredUnits: getAnswer unmarshals the body into GetPreferredUnits when
 * isValid holds and otherwise throws a wrapper exception.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.units;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseResponse;
import com.taltaza.ksbase.portfoliomodel.UnitService.GetPreferredUnits;

public class PreferredUnitsResponse extends BaseResponse<GetPreferredUnits> {
	public PreferredUnitsResponse() {
		super(GetPreferredUnits.class);
	}

	@Override
	public GetPreferredUnits getAnswer() throws CamosWebServiceWrapperException {
		// Callers that check isValid first never reach the throw.
		if (isValid()) {
			GetPreferredUnits ret = unmarshall(GetPreferredUnits.class);
			logger.debug("GetPreferredUnits Answer seems to be parsable");
			return ret;
		}
		throw new CamosWebServiceWrapperException("GetPreferredUnits answer not valid", 29331);
	}
}
