package com.taltaza.ksbase.repository.cache;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;

import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.stereotype.Component;

/**
 * Returns key for caching of specific search queries.
 * The following search query properties are takes into account as a key :
 * - language
 * - the names of the search query attributes
 */
@Component
public class FeatureLocalizedNamesKeyGenerator extends AbstractKeyGenerator implements KeyGenerator {

    /**
     * The key is built from the attribute names, not their values, so queries differing only in
     * values share an entry.
     */
    @Override
    protected void processParams(Object[] params) {
        AttributeList attributeList = EntityUtil.getAttrsSearchQueryObj(params[0]);

        appendLanguage(attributeList);
        appendSearchQueryAttrNames(attributeList);
    }
}
