/*
 * Wraps the CAMOS reply to getFeatureDetails. getAnswer unmarshals the body into a
 * FeatureDetailsList only after isValid passes; otherwise it throws
 * CamosWebServiceWrapperException with code 29331.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseResponse;
import com.taltaza.ksbase.portfoliomodel.ConstraintInformation.FeatureDetailsList;

/**
 * KSB specific answer
 */
public class FeatureDetailsResponse extends BaseResponse<FeatureDetailsList> {

    public FeatureDetailsResponse() {
        // The answer class is handed to the base response along with the type parameter.
        super(FeatureDetailsList.class);
    }

    @Override
    public FeatureDetailsList getAnswer() throws CamosWebServiceWrapperException {
        if (this.isValid()) {
            return this.unmarshall(FeatureDetailsList.class);
        } else {
            throw new CamosWebServiceWrapperException("answer seemed to be valid but was not parseable -- adjust overload of isValid in my class",
                    29331);
        }
    }
}
