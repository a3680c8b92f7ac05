/*
 * Typed response for the diameter list call. getAnswer() unmarshals the payload into a
 * GetDiameterListResponse only when the base class reports it valid; otherwise it throws a
 * CamosWebServiceWrapperException carrying 29331.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.directselection;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseResponse;
import com.taltaza.ksbase.portfoliomodel.DirectSelection.GetDiameterListResponse;

public class DiameterListResponse extends BaseResponse<GetDiameterListResponse> {

    public DiameterListResponse() {
        super(GetDiameterListResponse.class);
    }

    @Override
    public GetDiameterListResponse getAnswer() throws CamosWebServiceWrapperException {
        // Checked here as well as in the provider, so calling getAnswer() directly on an invalid
        // response throws rather than parsing it.
        if (isValid()) {
            GetDiameterListResponse ret = unmarshall(GetDiameterListResponse.class);
            logger.debug("GetDiameterListResponse Answer seems to be parsable");
            return ret;
        } else {
            throw new CamosWebServiceWrapperException("GetDiameterListResponse answer not valid", 29331);
        }
    }

}
