/*
 * Request for constrained feature domains, always using the product-family entity type and
 * carrying the caller's constraint list.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.IGenericConfiguration;
import com.taltaza.ksbase.portfoliomodel.ConstraintInformation.GetConstrainedFeatureDomainRequest;

import java.util.ArrayList;

public class ConstrainedFeatureDomainRequest
		extends AbstractFeatureDomainRequest<GetConstrainedFeatureDomainRequest> {

	public ConstrainedFeatureDomainRequest(ArrayList<String> featureNames,
			AttributeList constraints, String entityName, String language,
			IGenericConfiguration configuration) {
		super(featureNames, entityName, language, configuration);
		// This repeats the base class default explicitly, so the prefix and element name below are
		// always derived from the product-family type.
		this.entityType = FeatureDomainEntityType.PRODUCT_FAMILY;
		// A non-null list makes getStartMethodParameter write the FeatureConstraints block; a null
		// one falls back to the unconstrained layouts.
		this.constraints = constraints;
	}

	@Override
	protected String getXmlElementName() {
		return this.entityType.getXmlElementName();
	}

	@Override
	protected String getWebservicePrefix() {
		// Prepends Constrained to the entity type's own prefix; the result decides both the
		// start-method name and which unconstrained layout the base class picks.
		return String.format("Constrained%s", this.entityType.getWebservicePrefix());
	}


}
