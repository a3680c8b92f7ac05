/*
 * Typed response for the medium list call. getAnswer unmarshalls the stored reply into a
 * MediumList only after isValid passes, and otherwise throws with code 29331, the same code
 * MediaProvider uses for an invalid response.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.media;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseResponse;
import com.taltaza.ksbase.portfoliomodel.MediumInformation.MediumList;

public class MediaResponse extends BaseResponse<MediumList> {

    public MediaResponse() {
        super(MediumList.class);
    }

    @Override
    public MediumList getAnswer() throws CamosWebServiceWrapperException {
        MediumList ret;
        if(isValid()) {
            ret = unmarshall(MediumList.class);
            logger.debug("Medium Answer seems to be parsable");
        }
        else {
            throw new CamosWebServiceWrapperException("MediumList answer not valid", 29331);
        }
        return ret;
    }
}
