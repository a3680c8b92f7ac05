package com.taltaza.ksbase.searcherservice.cache;

import java.util.concurrent.Callable;

import org.springframework.cache.Cache;

/**
 * Spring cache that decorates another cache (a CaffeineCache built by SearcherServiceConfiguration).
 * Every operation goes to the decorated cache; getNativeCache() gives its native cache, which
 * CachingService and CommonUtil cast to the Caffeine cache.
 */
public class CollectionHandlingDecoratedCache implements Cache {

	/**
	 * Fixed at construction. A null cache is not rejected here and fails at the first delegated
	 * call.
	 */
	private final Cache cache;

	/**
	 * @param cache the decorated cache
	 */
	public CollectionHandlingDecoratedCache(Cache cache) {
		this.cache = cache;
	}

	@Override
	public String getName() {
		return cache.getName();
	}

	@Override
	public Object getNativeCache() {
		return cache.getNativeCache();
	}

	@Override
	public ValueWrapper get(Object key) {
		return cache.get(key);
	}

	@Override
	public <T> T get(Object key, Class<T> type) {
		return cache.get(key, type);
	}

	@Override
	public <T> T get(Object key, Callable<T> valueLoader) {
		// Loading, locking and the wrapping of loader exceptions all happen in the decorated
		// cache.
		return cache.get(key, valueLoader);
	}

	@Override
	public void put(Object key, Object value) {
		cache.put(key, value);
	}

	@Override
	public ValueWrapper putIfAbsent(Object key, Object value) {
		return cache.putIfAbsent(key, value);
	}

	@Override
	public void evict(Object key) {
		cache.evict(key);
	}

	@Override
	public void clear() {
		cache.clear();
	}
}
