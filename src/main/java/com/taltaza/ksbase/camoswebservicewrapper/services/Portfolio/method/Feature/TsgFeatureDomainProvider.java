/*
 * Feature domain provider for the TSG case. createRequest builds a TsgFeatureDomainRequest from
 * the feature names, the language, the wrapper's configuration, and the first string value of the
 * query's CMPNNT_PRDCT_LINE attribute.
 */
package com.taltaza.ksbase.camoswebservicewrapper.services.Portfolio.method.Feature;

import com.taltaza.ksbase.camoswebservicewrapper.endpoint.wrapper.CamosWebServiceWrapper;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eKSBASEMerkmale;
import com.taltaza.ksbase.searchermodel.SearchQuery;

import java.util.ArrayList;
import java.util.Optional;

public class TsgFeatureDomainProvider extends AbstractFeatureDomainProvider<TsgFeatureDomainRequest> {
    @Override
    protected TsgFeatureDomainRequest createRequest(Optional<SearchQuery> query, CamosWebServiceWrapper<TsgFeatureDomainRequest,FeatureDomainResponse> instance, ArrayList<String> featureNames, String lang) {
        // query.get() throws NoSuchElementException when the query is empty, so callers must
        // supply one.
        return new TsgFeatureDomainRequest(featureNames, EntityUtil.getFirstStringListAttr(query.get(), sourceSystem, eKSBASEMerkmale.CMPNNT_PRDCT_LINE.toString()),lang,instance.getConfiguration());
    }
}
