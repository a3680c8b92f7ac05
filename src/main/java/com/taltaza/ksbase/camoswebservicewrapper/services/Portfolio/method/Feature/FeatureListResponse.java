/*
 * Wraps the reply to a feature list request. getAnswer unmarshals the body into a FeatureList when
 * isValid passes; otherwise it throws code 29331.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseResponse;
import com.taltaza.ksbase.portfoliomodel.ConstraintInformation.FeatureList;

import org.checkerframework.checker.nullness.qual.Nullable;

/**
 * KSB specific answer for a request from `FeatureListRequest`
 */
public class FeatureListResponse extends BaseResponse<FeatureList> {
    public FeatureListResponse() {
        super(FeatureList.class);
    }

    @Override
    public @Nullable FeatureList getAnswer() throws CamosWebServiceWrapperException {
        if (this.isValid()) {
            return this.unmarshall(FeatureList.class);
        } else {
            throw new CamosWebServiceWrapperException("answer not valid for featurelist", 29331);
        }
    }

}
