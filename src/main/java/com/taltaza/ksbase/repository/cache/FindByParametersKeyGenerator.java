package com.taltaza.ksbase.repository.cache;

import com.taltaza.ksbase.searchermodel.SearchQuery;

import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.stereotype.Component;

/**
 * Returns key for caching of specific search queries.
 * The following search query properties are takes into account as a key :
 * - SearchQuery.id
 * and
 * the second parameter as boolean
 */
@Component
public class FindByParametersKeyGenerator extends AbstractKeyGenerator implements KeyGenerator {

    /**
     * Requires at least two parameters: a SearchQuery, and a second value whose form is read as a
     * boolean.
     */
    @Override
    protected void processParams(Object[] params) {
        SearchQuery searchQuery = (SearchQuery) params[0];

        appendSearchQueryId(searchQuery);
        appendBoolean(params[1]);
    }
}
