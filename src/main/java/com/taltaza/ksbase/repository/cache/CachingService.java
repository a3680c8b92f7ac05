/*
 * Keeps search results in named Caffeine caches reached through Spring's CacheManager, and offers
 * admin operations over them. One cache holds three kinds of entry: a Long result id mapped to its
 * SearchResult, a Long search-query id mapped to the list of its result ids, and, in
 * ONLY_IF_NEW_PERSIST mode, a String real id mapped to a result id so that a repeated result
 * reuses its id. putSearchResultList writes these entries, and getSearchResultList and
 * getSearchResult read them back by id. The admin methods evict, report statistics, list, read and
 * remove entries, and report each outcome in an AdminResponse instead of throwing.
 */
package com.taltaza.ksbase.repository.cache;

import com.github.benmanes.caffeine.cache.Cache;
import com.taltaza.ksbase.enums.ePersistMode;
import com.taltaza.ksbase.searchermodel.AdminResponse;
import com.taltaza.ksbase.searchermodel.SearchQuery;
import com.taltaza.ksbase.searchermodel.SearchResult;
import com.taltaza.ksbase.searchermodel.SearchResultList;
import com.taltaza.ksbase.util.CommonUtil;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class CachingService implements ICachingService {

    private static final Logger logger = LoggerFactory.getLogger(CachingService.class);

    @Autowired
    private CacheManager cacheManager;

    @Autowired
    SimpleLongIdGenerator simpleLongIdGenerator;

    public void put(String cacheName, Object key, Object value) {
        // Writes straight to the native Caffeine cache rather than through Spring's Cache wrapper;
        // key and value may be of any type.
        Cache<Object, Object> cache = (Cache<Object, Object>) cacheManager.getCache(cacheName).getNativeCache();
        cache.put(key, value);
        logger.debug(String.format("Key: %s, value: %s successfully added to the cache %s.", key, value, cacheName));
    }

    public Object get(String cacheName, String key) {
        Cache<Object, Object> cache = (Cache<Object, Object>) cacheManager.getCache(cacheName).getNativeCache();
        // The key is a String, so this matches only entries stored under String keys, such as real
        // ids, and never the Long id entries.
        return cache.getIfPresent(key);
    }

    /**
     * Stores each result under a result id and sets that id on the result, then stores the ordered
     * id list under a fresh search-query id, which is written back to both searchQuery and
     * resultList. In ONLY_IF_NEW_PERSIST mode an already cached result keeps its id; in any other
     * mode every result gets a new id and a new entry. Null results are logged and skipped, so the
     * id list can be shorter than the input.
     */
    public void putSearchResultList(String cacheName, SearchQuery searchQuery, SearchResultList resultList, ePersistMode persistMode) {
        Cache<Object, Object> cache = (Cache<Object, Object>) cacheManager.getCache(cacheName).getNativeCache();
        // Read before any write so that the final log line can show the sizes before and after.
        long cacheSizeBefore = cache.estimatedSize();

        List<Long> resultIds = new ArrayList<>();
        List<RealIdIdTuple> realIdIdTuples = new ArrayList<>();

        for (SearchResult result : resultList.getResults()) {
            if (result == null) {
                logger.error("SearchResult comes from backend is null.");
                continue;
            }

            // getId may reuse an existing id, while getAndSaveWithNewId always draws a new one.
            RealIdIdTuple realIdIdTuple = (persistMode == ePersistMode.ONLY_IF_NEW_PERSIST) ? getId(cache, result) : getAndSaveWithNewId(cache, result, false);

            result.setId(realIdIdTuple.getId());
            resultIds.add(realIdIdTuple.getId());

            realIdIdTuples.add(realIdIdTuple);
        }

        long searchQueryId = simpleLongIdGenerator.next();
        searchQuery.setId(searchQueryId);
        resultList.setSearchQueryID(searchQueryId);

        // Only the ids are stored under the query id; getSearchResultList resolves them back to
        // SearchResult entries one by one.
        cache.put(searchQueryId, resultIds);

        logger.debug("RealId-Id pairs regarding the SearchResultList");
        int newCount = 0;
        int updatedCount = 0;
        int existedCount = 0;
        for (RealIdIdTuple realIdIdTuple : realIdIdTuples) {
            logger.debug(String.format("Real id:\t%s\tid: %s\ttype: %s", realIdIdTuple.getRealId(), realIdIdTuple.getId(), realIdIdTuple.getTupleType()));
            switch (realIdIdTuple.getTupleType()) {
                case NEW:
                    newCount++;
                    break;
                case UPDATED:
                    updatedCount++;
                    break;
                case EXISTED:
                    existedCount++;
                    break;
            }
        }

        // The added figure is computed, not measured. In ONLY_IF_NEW_PERSIST mode a new result
        // adds a result entry and a real-id entry, and an updated one adds only a result entry
        // because its real-id key is overwritten; one query entry is added on top. For example, 3
        // new, 1 updated and 2 existed gives 3*2+1+1 = 8. Other modes add new+1.
        logger.debug(
                String.format("New SearchResultList added to the cache. Persist mode: %s. Saved SearchResult RealId-Id pairs - new: %s, updated: %s, existed: %s. Cache size before: %s, added: %s, after: %s"
                        , persistMode, newCount, updatedCount, existedCount, cacheSizeBefore, (persistMode == ePersistMode.ONLY_IF_NEW_PERSIST) ? newCount * 2 + updatedCount + 1 : newCount + 1, cache.estimatedSize()));
    }

    // Checks if the SearchResult is already saved in the cache. If yes than returns the corresponding id. If not than saves the result with a new id and returns that one
    private RealIdIdTuple getId(Cache<Object, Object> cache, SearchResult result) {
        // Real id is sourceSystem+name, plus the first product family when it is not null.
        // Example: "A+pump+F1". A null or empty productFamilies array adds nothing.
        RealIdIdTuple realIdIdTuple = null;
        // The family comes from getProductFamily, so two results that differ only in a null versus
        // a set family get different real ids.
        String realId = result.getSourceSystem() + "+" + result.getName();
        String productFamily = result.getProductFamily();
        if (productFamily != null) {
            realId = realId + "+" + productFamily;
        }

        // A missing real-id entry is read as 0, which the checks below treat as not found.
        long id = Optional.ofNullable(cache.getIfPresent(realId)).map(obj -> (long)obj).orElse(0L);
        // The real-id mapping can outlive the result entry it points to, for example after
        // removeElements on that id; such a dangling id is handled like a missing one.
        boolean isSearchResultDeleted = (id > 0L && !Optional.ofNullable(cache.getIfPresent(id)).isPresent());

        if (id > 0L && isSearchResultDeleted) {
            logger.debug(String.format("Id %s found in the cache, but the referenced Id-SearchResult entry was deleted in the meantime (isSearchResultDeleted: %s).", id, isSearchResultDeleted));
        }

        if (id == 0L || isSearchResultDeleted) { // couldn't find the SearchResults id in the cache
            // A new id is drawn and the tuple is marked UPDATED instead of NEW; the old dangling
            // id is not reused.
            realIdIdTuple = getAndSaveWithNewId(cache, result, isSearchResultDeleted);

            // Overwrites any earlier mapping so the real id now points at the new result entry.
            cache.put(realId, realIdIdTuple.getId()); // saving RealId-Id pair
        } else {
            // On a hit the cached SearchResult stays as it is; the passed result is not stored and
            // only takes over the existing id.
            realIdIdTuple = new RealIdIdTuple();
            realIdIdTuple.setId(id);
            realIdIdTuple.setTupleType(RealIdIdTuple.TupleType.EXISTED);
        }
        // Replaces the placeholder set by getAndSaveWithNewId.
        realIdIdTuple.setRealId(realId);

        return realIdIdTuple;
    }

    /**
     * Always stores the result under a freshly generated id. The real id is left as a placeholder
     * that only getId replaces, so in the other persist mode the debug log shows the placeholder.
     */
    private RealIdIdTuple getAndSaveWithNewId(Cache<Object, Object> cache, SearchResult result, boolean isSearchResultDeleted) {
        RealIdIdTuple realIdIdTuple = new RealIdIdTuple();

        long id = simpleLongIdGenerator.next();
        cache.put(id, result); // the result is stored under its new Long id

        realIdIdTuple.setId(id);
        realIdIdTuple.setRealId("[No value]");
        realIdIdTuple.setTupleType(isSearchResultDeleted ? RealIdIdTuple.TupleType.UPDATED : RealIdIdTuple.TupleType.NEW);

        return realIdIdTuple;
    }

    public SearchResultList getSearchResultList(String cacheName, long searchQueryId) {
        SearchResultList searchResultList = null;
        Cache<Object, Object> cache = (Cache<Object, Object>) cacheManager.getCache(cacheName).getNativeCache();

        // Returns null when the query id has no entry, when its value is not a List, or when the
        // list is empty.
        Object foundObject = cache.getIfPresent(searchQueryId);
        if (foundObject instanceof List) {
            List<Long> searchResultIds = (List<Long>) cache.getIfPresent(searchQueryId);

            if (!CollectionUtils.isEmpty(searchResultIds)) {
                searchResultList = new SearchResultList();
                searchResultList.setSearchQueryID(searchQueryId);

                // A result id whose entry has since gone adds null at its position, so the list
                // keeps the stored order and length.
                for (Long searchResultId : searchResultIds) {
                    SearchResult searchResult = Optional.ofNullable(cache.getIfPresent(searchResultId)).map(obj -> (SearchResult)obj).orElse(null);
                    searchResultList.getResults().add(searchResult); // adding an entry with null is allowed
                }
            }
        }

        return searchResultList;
    }

    public SearchResult getSearchResult(String cacheName, long searchResultId) {
        Cache<Object, Object> cache = (Cache<Object, Object>) cacheManager.getCache(cacheName).getNativeCache();
        return (SearchResult) cache.getIfPresent(searchResultId);
    }

    public List<Long> getSearchResultIds(String cacheName) {
        List<Long> searchResultIds = new ArrayList<>();
        Cache<Object, Object> cache = (Cache<Object, Object>) cacheManager.getCache(cacheName).getNativeCache();

        ConcurrentMap<Object, Object> entries = cache.asMap();
        Set<Object> keys = entries.keySet();
        // Collects every Long key, which covers search-query ids as well as result ids, and
        // returns them in ascending order; String real-id keys are dropped.
        searchResultIds = (keys.stream().filter(key -> key instanceof Long)
                .map(key -> (Long) key)
                .collect(Collectors.toList())).stream().sorted()
                .collect(Collectors.toList());

        return searchResultIds;
    }

    public void removeCacheContent(String cacheName) {
        // Clears through Spring's wrapper; evict follows this with a Caffeine cleanUp so that the
        // size it reports is current.
        cacheManager.getCache(cacheName).clear();
    }

    public void cleanUpAll() {
        for (String cacheName : cacheManager.getCacheNames()) {
            cleanUp(cacheName);
        }
    }

    public void cleanUp(String cacheName) {
        Cache<Object, Object> cache = (Cache<Object, Object>) cacheManager.getCache(cacheName).getNativeCache();
        // Runs Caffeine's pending maintenance without clearing anything.
        cache.cleanUp();
    }

    @Override
    public AdminResponse evictAll() {
        AdminResponse adminResponseAll = new AdminResponse();

        // Success is combined with AND across caches, so one failed cache makes the whole response
        // fail; with no cache names the response keeps AdminResponse's default.
        for (String name : cacheManager.getCacheNames()) {
            AdminResponse adminResponse = evict(name);

            adminResponseAll.getResponseMessages().addAll(adminResponse.getResponseMessages());
            adminResponseAll.setSuccess(adminResponseAll.getSuccess() && adminResponse.getSuccess());
        }

        return adminResponseAll;
    }

    @Override
    public AdminResponse evict(String cacheName) {
        AdminResponse adminResponse = new AdminResponse();
        // For an unknown name getCache has already recorded a failure message, so nothing more is
        // added here.
        Cache<?, ?> cache = getCache(cacheName, adminResponse);

        if (cache != null) {
            // The size is taken before clearing, and cleanUp runs after clear so that the after
            // value in the message reflects the cleared state.
            long beforeCount = cache.estimatedSize();
            removeCacheContent(cacheName);
            cache.cleanUp();

            String responseMessage = String.format("Cache %s successfully evicted. Element number before: %s, after: %s", cacheName, beforeCount, cache.estimatedSize());
            adminResponse.getResponseMessages().add(responseMessage);
            adminResponse.setSuccess(true);

            logger.info(responseMessage);
        }

        return adminResponse;
    }

    @Override
    public AdminResponse statisticAll() {
        AdminResponse adminResponseAll = new AdminResponse();

        for (String name : cacheManager.getCacheNames()) {
            AdminResponse adminResponse = statistic(name);

            // Only statistic values are merged; per-cache error messages are not copied into the
            // combined response.
            adminResponseAll.getResponseValues().addAll(adminResponse.getResponseValues());
            adminResponseAll.setSuccess(adminResponseAll.getSuccess() && adminResponse.getSuccess());
        }

        return adminResponseAll;
    }

    @Override
    public AdminResponse statistic(String cacheName) {
        AdminResponse adminResponse = new AdminResponse();

        Map<String, Object> stats = CommonUtil.getCacheStats(cacheManager, cacheName);
        // A statistics map with no values is taken as failure.
        if (!stats.values().isEmpty()) {
            CommonUtil.writeCacheStats(stats, logger);
            adminResponse.getResponseValues().add(stats);
            adminResponse.setSuccess(true);
        } else {
            adminResponse.getResponseMessages().add(String.format("Error getting cache statistic with cache name: %s. Please check the log file.", cacheName));
            adminResponse.setSuccess(false);
        }

        return adminResponse;
    }

    public AdminResponse getAllElements(String cacheName) {
        AdminResponse adminResponse = new AdminResponse();
        Cache<?, ?> cache = getCache(cacheName, adminResponse);

        if (cache != null) {
            for (Map.Entry<?, ?> entry : cache.asMap().entrySet()) {
                Object value = entry.getValue();

                // SearchResult values are replaced by a fixed label so the listing shows only
                // their keys; other values, such as id lists and real-id mappings, are returned as
                // their entries.
                if (value instanceof SearchResult) { // don't display the value in case of SearchResult class
                    AbstractMap.SimpleEntry<Object, String> simpleEntry = CommonUtil.createEntry(entry.getKey(), "[SearchQuery]");
                    adminResponse.getResponseValues().add(simpleEntry);
                } else {
                    adminResponse.getResponseValues().add(entry);
                }
            }

            adminResponse.setSuccess(true);
        }

        return adminResponse;
    }

    public AdminResponse getElement(String cacheName, Object elementKey, String elementKeyType) {
        AdminResponse adminResponse = new AdminResponse();
        Cache<?, ?> cache = getCache(cacheName, adminResponse);

        if (cache != null) {
            try {
                Object value = null;
                // Keys are typed on input: with type "long" in any case, the String "42" becomes
                // 42L and matches a result or query id, while any other type looks up the String
                // itself, which matches real-id keys.
                value = ((Cache<Object, Object>)cache).getIfPresent(getKeyWithType(elementKey, elementKeyType));

                // An absent key gives a not-found response with success false.
                if (value != null) {
                    AbstractMap.SimpleEntry<Object, Object> simpleEntry = CommonUtil.createEntry(elementKey, value);
                    adminResponse.getResponseValues().add(simpleEntry);
                    adminResponse.setSuccess(true);
                } else {
                    keyNotFound(elementKey, elementKeyType, adminResponse);
                }
            } catch (Exception ex) {
                // A non-numeric key with type long throws NumberFormatException, which is reported
                // here as a general error.
                handleException(adminResponse, ex);
            }
        }

        return adminResponse;
    }

    public AdminResponse removeElements(String cacheName, Object elementKey, String elementKeyType) {
        AdminResponse adminResponse = new AdminResponse();
        Cache<?, ?> cache = getCache(cacheName, adminResponse);

        if (cache != null) {
            try {
                // Whether anything was removed is judged by comparing sizes before and after, with
                // cleanUp in between so that the count is settled.
                long beforeCount = cache.estimatedSize();

                ((Cache<Object, Object>)cache).invalidate(getKeyWithType(elementKey, elementKeyType));
                cache.cleanUp();

                long afterCount = cache.estimatedSize();

                String responseMessage = String.format("Element(s) with key(s) '%s' %s the cache %s. Cache element number before: %s, after: %s"
                        , elementKey, (beforeCount == afterCount) ? "wasn't found in" : "successfully removed from", cacheName, beforeCount, cache.estimatedSize());
                adminResponse.getResponseMessages().add(responseMessage);
                adminResponse.setSuccess(true);
                logger.info(responseMessage);
            } catch (NullPointerException ex) {
                // A null key type fails in toUpperCase with a NullPointerException, which is
                // reported as key not found rather than as an error.
                keyNotFound(elementKey, elementKeyType, adminResponse);
            } catch (Exception ex) {
                handleException(adminResponse, ex);
            }
        }

        return adminResponse;
    }

    private Cache<?, ?> getCache(String cacheName, AdminResponse adminResponse) {
        // A name for which the manager returns no cache yields null plus an "Invalid cache name"
        // failure in the response; callers skip their work on null.
        Cache<?, ?> cache = Optional.ofNullable(cacheManager.getCache(cacheName)).map(c -> c.getNativeCache()).map(nat -> (Cache<?, ?>)nat).orElse(null);

        if (cache == null) {
            String responseMessage = String.format("Invalid cache name: %s", cacheName);
            adminResponse.getResponseMessages().add(responseMessage);
            adminResponse.setSuccess(false);

            logger.info(responseMessage);
        }

        return cache;
    }

    private Object getKeyWithType(Object elementKey, String elementKeyType) {
        // Compares case-insensitively. With type long, elementKey must be a String, otherwise the
        // cast throws ClassCastException, which callers catch as a general error.
        return ("long".toUpperCase().equals(elementKeyType.toUpperCase())) ? Long.valueOf((String)elementKey) : elementKey;
    }

    private void keyNotFound(Object elementKey, String elementKeyType, AdminResponse adminResponse) {
        String responseMessage = String.format("Key '%s' of type '%s' not found", elementKey, elementKeyType);
        adminResponse.getResponseMessages().add(responseMessage);
        adminResponse.setSuccess(false);

        logger.info(responseMessage);
    }

    private void handleException(AdminResponse adminResponse, Exception ex) {
        // Puts only the exception message into the response; the full stack trace goes to the log.
        adminResponse.getResponseMessages().add(String.format("Error: %s. Please check the log file.", ex.getMessage()));
        adminResponse.setSuccess(false);
        logger.error(ex.getMessage(), ex);
    }
}
