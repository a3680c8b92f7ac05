package com.taltaza.ksbase.repository.cache;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.util.CommonUtil;

import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.stereotype.Component;

/**
 * Returns key for caching of search queries.
 * The following search query properties are takes into account as a key :
 * - language
 * - product families of the search query
 */
@Component
public class FindWithoutParametersKeyGenerator extends AbstractKeyGenerator implements KeyGenerator {

    /**
     * The key covers the language, then the product families in array order. Families given in a
     * different order give a different key.
     */
    @Override
    protected void processParams(Object[] params) {
        AttributeList attributeList = EntityUtil.getAttrsSearchQueryObj(params[0]);

        appendLanguage(attributeList);
        SearchQuery searchQuery = (SearchQuery) params[0];
        String[] productFamilies = searchQuery.getProductFamilies();
        // A null productFamilies array throws NullPointerException here.
        for (String productFamily : productFamilies) {
            sb = CommonUtil.append(sb, productFamily);
        }
    }
}
