/*
 * Builds the request for a constrained type-series feature domain lookup. Feature names and the
 * language come in from the caller, while the constraints and the component product line are read
 * from the search query for the inherited source system.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.searchermodel.SearchQuery;

import java.util.ArrayList;
import java.util.Optional;

public class ConstrainedTsgFeatureDomainProvider extends AbstractFeatureDomainProvider<ConstrainedTsgFeatureDomainRequest> {

    @Override
    protected ConstrainedTsgFeatureDomainRequest createRequest(
            Optional<SearchQuery> query,
            CamosWebServiceWrapper<ConstrainedTsgFeatureDomainRequest, FeatureDomainResponse> instance,
            ArrayList<String> featureNames, String lang) {
        // query.get() expects a present query. The entity name is the first value of the component
        // product line list attribute.
        return new ConstrainedTsgFeatureDomainRequest(
                featureNames,
                EntityUtil.getFeatureConstraints(query.get(), sourceSystem),
                EntityUtil.getFirstStringListAttr(query.get(), sourceSystem, eKSBASEMerkmale.CMPNNT_PRDCT_LINE.toString()),
                lang, instance.getConfiguration());
    }
}
