/*
 * Builds a feature domain request that is fixed to the type-series entity and carries the
 * attribute constraints. Its XML element name and webservice prefix both come from that entity
 * type, and the prefix gets "Constrained" put in front of it.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.portfoliomodel.ConstraintInformation.GetConstrainedTSGFeatureDomainRequest;

import java.util.ArrayList;

public class ConstrainedTsgFeatureDomainRequest extends AbstractFeatureDomainRequest<GetConstrainedTSGFeatureDomainRequest> {

    public ConstrainedTsgFeatureDomainRequest(ArrayList<String> featureNames, AttributeList constraints, String entityName, String language, IGenericConfiguration configuration) {
        super(featureNames, entityName, language, configuration);
        // This is assigned after the super call, so both overrides below read the type-series
        // value.
        this.entityType = FeatureDomainEntityType.TYPE_SERIE;
        this.constraints = constraints;
    }

    @Override
    protected String getXmlElementName() {
        return entityType.getXmlElementName();
    }

    @Override
    protected String getWebservicePrefix() {
        // TYPE_SERIE has the prefix "Tsg", so this returns "ConstrainedTsg".
        return String.format("Constrained%s", entityType.getWebservicePrefix());
    }
}
