/*
 * Feature domain request fixed to entity type TYPE_SERIE. The constructor passes its arguments to
 * the abstract base, and both overridden getters read the XML element name and webservice prefix
 * from that entity type.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.portfoliomodel.ConstraintInformation.GetTSGFeatureDomainRequest;

import java.util.ArrayList;

public class TsgFeatureDomainRequest extends AbstractFeatureDomainRequest<GetTSGFeatureDomainRequest> {

    public TsgFeatureDomainRequest(ArrayList<String> featureNames, String entityName, String language, IGenericConfiguration configuration) {
        super(featureNames, entityName, language, configuration);
        // This is assigned only after super returns, and the two getters below depend on it being
        // set.
        this.entityType = FeatureDomainEntityType.TYPE_SERIE;
    }

    @Override
    protected String getXmlElementName()
    {
        return entityType.getXmlElementName();
    }
    @Override
    protected String getWebservicePrefix()
    {
        return entityType.getWebservicePrefix();
    }
}
