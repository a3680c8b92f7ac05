/*
 * Feature domain request without constraints. It sets no entity type of its own, so its element
 * name and prefix come from whatever value entityType holds.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.portfoliomodel.ConstraintInformation.GetFeatureDetailsRequest;

import java.util.ArrayList;

public class FeatureDomainRequest extends AbstractFeatureDomainRequest<GetFeatureDetailsRequest> {

    public FeatureDomainRequest(ArrayList<String> featureNames, String productFamily, String language, IGenericConfiguration configuration) {
        // The product family is passed as the entity name to the shared base constructor.
        super(featureNames, productFamily, language, configuration);
    }

    @Override
    protected String getXmlElementName() {
        return entityType.getXmlElementName();
    }

    @Override
    protected String getWebservicePrefix() {
        return entityType.getWebservicePrefix();
    }
}
