/*
 * Response type for the localized feature name call. getAnswer unmarshalls the body into
 * LocalizedFeatureNames when the inherited isValid accepts it, and otherwise throws with code
 * 29331.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapperException;
import com.taltaza.ksbase.camoswebservicewrapper.enpoint.call.BaseResponse;
import com.taltaza.ksbase.portfoliomodel.Localisation.LocalizedFeatureNames;

public class LocalizedFeatureNamesResponse extends BaseResponse<LocalizedFeatureNames> {

    public LocalizedFeatureNamesResponse() {
        super(LocalizedFeatureNames.class);
    }

    @Override
    public LocalizedFeatureNames getAnswer() throws CamosWebServiceWrapperException {
        // The validity check comes first, so an invalid body never reaches unmarshall.
        if(isValid()) {
            return unmarshall(LocalizedFeatureNames.class);
        } else {
            throw new CamosWebServiceWrapperException("answer seemed to be valid but was not parseable -- adjust overload of isValid in my class", 29331);
        }
    }

}
