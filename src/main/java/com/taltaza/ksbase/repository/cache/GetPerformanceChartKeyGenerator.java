package com.taltaza.ksbase.repository.cache;

import com.taltaza.ksbase.attributes.structure.AttributeList;
import com.taltaza.ksbase.camoswebservicewrapper.utility.EntityUtil;

import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.stereotype.Component;

/**
 * Returns key for caching of specific search queries.
 * The search query attributes are takes into account as a key.
 */
@Component
public class GetPerformanceChartKeyGenerator extends AbstractKeyGenerator implements KeyGenerator {

    /**
     * The key holds only the attributes that AbstractKeyGenerator's isAppend lets through. There
     * is no language and no prefix.
     */
    @Override
    protected void processParams(Object[] params) {
        AttributeList attributeList = EntityUtil.getAttrsSearchQueryObj(params[0]);
        appendSearchQueryAttrs(attributeList);
    }
}
