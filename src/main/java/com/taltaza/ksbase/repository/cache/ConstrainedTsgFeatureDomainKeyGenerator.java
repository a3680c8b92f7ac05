package com.taltaza.ksbase.repository.cache;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eNichtGenerischeMerkmaleImProduktdatenModell;

import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.stereotype.Component;

/**
 * Returns a key for caching of specific search queries. The following search query properties are takes into account as a key :
 * - typeSerieIds
 * - language
 * - the search query attributes that are not non-generic features
 */
@Component
public class ConstrainedTsgFeatureDomainKeyGenerator extends AbstractKeyGenerator implements KeyGenerator {

    /**
     * Same as the ProductFamily variant, but typeSerieIds comes first, so queries for different
     * type series get separate keys.
     */
    @Override
    protected void processParams(Object[] params) {
        AttributeList attributeList = EntityUtil.getAttrsSearchQueryObj(params[0]);

        appendStringListAttrValues(attributeList, eNichtGenerischeMerkmaleImProduktdatenModell.typeSerieIds.toString());
        appendLanguage(attributeList);
        appendSearchQueryAttrs(attributeList);
    }

    /**
     * Excludes the non-generic features, typeSerieIds among them, which is already appended
     * explicitly.
     */
    @Override
    protected boolean isAppend(String name) {
        return !eNichtGenerischeMerkmaleImProduktdatenModell.exists(name);
    }
}
