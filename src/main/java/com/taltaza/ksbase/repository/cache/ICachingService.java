package com.taltaza.ksbase.repository.cache;

import com.taltaza.ksbase.searchermodel.AdminResponse;

import org.springframework.stereotype.Repository;

/**
 * Only the names of caches are passed in, as a single string; the AdminResponse carries the
 * outcome of each operation.
 */
@Repository
public interface ICachingService {
    /**
     * This method evicts all cache entries
     */
    public AdminResponse evictAll();

    /**
     * This method evicts the cache entries of the given caches.
     * 
     * @param caches names of the caches
     */
    public AdminResponse evict(String caches);

    /**
     * This method returns the statistics of all caches.
     */
    public AdminResponse statisticAll();

    /**
     * This method returns the statistics of the given caches.
     * 
     * @param caches names of the caches
     */
    public AdminResponse statistic(String caches);
}
