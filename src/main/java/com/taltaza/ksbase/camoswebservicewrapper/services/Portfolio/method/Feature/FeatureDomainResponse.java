/*
 * Wraps the CAMOS feature domain reply. getAnswer unmarshals the body into a FeatureDomainList
 * only after isValid passes; otherwise it throws CamosWebServiceWrapperException with code 29331.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseResponse;
import com.taltaza.ksbase.portfoliomodel.ConstraintInformation.FeatureDomainList;

/**
 * Feature domain answer
 */
public class FeatureDomainResponse extends BaseResponse<FeatureDomainList> {
    public FeatureDomainResponse() {
        // Hands the answer class to the base response.
        super(FeatureDomainList.class);
    }

    @Override
    public FeatureDomainList getAnswer() throws CamosWebServiceWrapperException {
        if (this.isValid()) {
            return this.unmarshall(FeatureDomainList.class);
        } else {
            throw new CamosWebServiceWrapperException("answer seemed to be valid but was not parseable -- adjust overload of isValid in my class",
                    29331);
        }
    }
}
