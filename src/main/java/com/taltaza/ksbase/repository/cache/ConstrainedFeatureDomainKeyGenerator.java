package com.taltaza.ksbase.repository.cache;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eNichtGenerischeMerkmaleImProduktdatenModell;

import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.stereotype.Component;

/**
 * Returns a key for caching of specific search queries. The following search query properties are takes into account as a key :
 * - ProductFamily
 * - language
 * - the search query attributes that are not non-generic features
 */
@Component
public class ConstrainedFeatureDomainKeyGenerator extends AbstractKeyGenerator implements KeyGenerator {

    /**
     * The key covers the ProductFamily values, the language and every attribute that is not a
     * non-generic feature, in that order.
     */
    @Override
    protected void processParams(Object[] params) {
        AttributeList attributeList = EntityUtil.getAttrsSearchQueryObj(params[0]);

        appendStringListAttrValues(attributeList, eNichtGenerischeMerkmaleImProduktdatenModell.ProductFamily.toString());
        appendLanguage(attributeList);
        appendSearchQueryAttrs(attributeList);
    }

    /**
     * Excludes the non-generic features from the attribute part of the key, since ProductFamily is
     * already appended explicitly.
     */
    @Override
    protected boolean isAppend(String name) {
        return !eNichtGenerischeMerkmaleImProduktdatenModell.exists(name);
    }
}
