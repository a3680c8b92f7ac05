/*
 * Supplies the constrained variant of the feature-domain lookup: each request carries the query's
 * feature constraints and its first product-family value as the entity name.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.searchermodel.SearchQuery;

import java.util.ArrayList;
import java.util.Optional;

/**
 * gives values for the attribute under constraints
 *
 */
public class ConstrainedFeatureDomainProvider extends AbstractFeatureDomainProvider<ConstrainedFeatureDomainRequest> {

	@Override
	protected ConstrainedFeatureDomainRequest createRequest(Optional<SearchQuery> query,
			CamosWebServiceWrapper<ConstrainedFeatureDomainRequest, FeatureDomainResponse> instance,
			ArrayList<String> featureNames, String lang) {

		// sourceSystem is the inherited field set in getSupplier, and it has to be set before this
		// method runs because the constraint and product-family lookups use it.
		return new ConstrainedFeatureDomainRequest(featureNames,
				EntityUtil.getFeatureConstraints(query.get(), sourceSystem),

				EntityUtil.getFirstStringListAttr(query.get(), sourceSystem,
						eKSBASEMerkmale.ProductFamily.toString()),
				lang, instance.getConfiguration());
	}

}
