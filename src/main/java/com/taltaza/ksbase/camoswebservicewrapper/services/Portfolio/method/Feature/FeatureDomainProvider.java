/*
 * Builds a feature domain request for a product family. The entity name is the first value of the
 * query's ProductFamily string list attribute, read for the inherited source system. Feature names
 * and the language are passed through unchanged.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.searchermodel.SearchQuery;

import java.util.ArrayList;
import java.util.Optional;

public class FeatureDomainProvider extends AbstractFeatureDomainProvider<FeatureDomainRequest> {

    @Override
    protected FeatureDomainRequest createRequest(
            Optional<SearchQuery> query,
            CamosWebServiceWrapper<FeatureDomainRequest, FeatureDomainResponse> instance,
            ArrayList<String> featureNames,
            String lang) {
        // query.get() expects a present query. No constraints are passed, unlike the constrained
        // type-series variant.
        return new FeatureDomainRequest(featureNames,
                EntityUtil.getFirstStringListAttr(query.get(), sourceSystem, eKSBASEMerkmale.ProductFamily.toString()),
                lang, instance.getConfiguration());
    }
}
