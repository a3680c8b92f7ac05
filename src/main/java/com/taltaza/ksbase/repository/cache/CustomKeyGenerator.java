/*
 * Supplies the cache key for an annotated call as the id of its first argument, so calls for the
 * same query id share one entry.
 */
package com.taltaza.ksbase.repository.cache;

import com.taltaza.ksbase.searchermodel.SearchQuery;

import java.lang.reflect.Method;

import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.stereotype.Component;

/**
 * Uses the id of the search query as key
 */
@Component
public class CustomKeyGenerator implements KeyGenerator {

    @Override
    public Object generate(Object target, Method method, Object... params) {
        // Other arguments are ignored, and a first argument that is not a SearchQuery throws
        // ClassCastException.
        SearchQuery searchQuery = (SearchQuery) params[0];
        return searchQuery.getId();
    }
}
