package com.taltaza.ksbase.repository.cache;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;
import com.taltaza.ksbase.enums.eDirectSelectionCache;
import com.taltaza.ksbase.enums.eNichtGenerischeMerkmaleImProduktdatenModell;

import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.stereotype.Component;

/**
 * Returns key for caching of specific search queries.
 * The following search query properties are takes into account as a key :
 * - HDRLC_IMPLLR_DMTR
 * - typeSerieIds
 * - the search query attributes contained in eDirectSelectionCache
 */
@Component
public class GetDiameterListKeyGenerator extends AbstractKeyGenerator implements KeyGenerator {

    /**
     * The constant prefix keeps these keys apart from the ident number keys, which are built from
     * the same parts.
     */
    @Override
    protected void processParams(Object[] params) {
        AttributeList attributeList = EntityUtil.getAttrsSearchQueryObj(params[0]);

        // Without this prefix, a diameter key and an ident number key for the same query would be
        // equal.
        appendString(eDirectSelectionCache.HDRLC_IMPLLR_DMTR.toString());
        appendStringListAttrValues(attributeList, eNichtGenerischeMerkmaleImProduktdatenModell.typeSerieIds.toString());
        appendSearchQueryAttrs(attributeList);
    }

    /**
     * Only attributes listed in eDirectSelectionCache take part in the key.
     */
    @Override
    protected boolean isAppend(String name) {
        return eDirectSelectionCache.exists(name);
    }
}
