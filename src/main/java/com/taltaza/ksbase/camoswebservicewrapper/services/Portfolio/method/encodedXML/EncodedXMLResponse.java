/*
 * Typed response for the encoded XML call. The base class is told the answer type, and getAnswer
 * unmarshals an EncodedXMLResult only from a valid body, throwing with code 29331 otherwise.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.encodedXML;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseResponse;
import com.taltaza.ksbase.portfoliomodel.TypeSeriesInformation.EncodedXMLResult;

/**
 * response in responsemodel for EncodedXML
 *
 */
public class EncodedXMLResponse extends BaseResponse<EncodedXMLResult> {

	public EncodedXMLResponse() {
		super(EncodedXMLResult.class);
	}

	/**
	 * returns the typed answer from response
	 */
	@Override
	public EncodedXMLResult getAnswer() throws CamosWebServiceWrapperException {
		EncodedXMLResult ret = null;
		// The validity check means an invalid body gives an exception, not a null answer.
		if (isValid()) {
			ret = unmarshall(EncodedXMLResult.class);
		} else {
			throw new CamosWebServiceWrapperException("MediumList answer not valid", 29331);
		}

		return ret;
	}
}
