/*
 * Typed response for getSpeedPoles. The constructor gives the base class the answer type.
 * getAnswer unmarshals the body into a GetSpeedPolesResponse only when isValid holds, and
 * otherwise throws with code 29331.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.directselection;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseResponse;
import com.taltaza.ksbase.portfoliomodel.DirectSelection.GetSpeedPolesResponse;

/**
 * response in responsemodel for SpeedAndPoles
 *
 */
public class SpeedPolesResponse extends BaseResponse<GetSpeedPolesResponse> {

	public SpeedPolesResponse() {
		super(GetSpeedPolesResponse.class);
	}

	/**
	 * returns the typed answer from response
	 */
	@Override
	public GetSpeedPolesResponse getAnswer() throws CamosWebServiceWrapperException {
		GetSpeedPolesResponse ret = null;
		// Checking validity first means the caller gets an exception, not a null, for an invalid
		// body.
		if (isValid()) {
			ret = unmarshall(GetSpeedPolesResponse.class);
			logger.debug("GetSpeedPolesResponse Answer seems to be parsable");
		} else {
			throw new CamosWebServiceWrapperException("GetSpeedPolesResponse answer not valid", 29331);
		}

		return ret;
	}
}
