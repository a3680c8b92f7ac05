package com.taltaza.ksbase.repository.cache;

import java.util.concurrent.atomic.AtomicLong;

import org.springframework.stereotype.Component;

/**
 * Hands out the Long ids under which search queries and search results are cached. Ids start at 1
 * and are unique, since 0 means "not found" to the CachingService.
 */
@Component
public class SimpleLongIdGenerator {

	private final AtomicLong lastId = new AtomicLong();

	/**
	 * @return the next id
	 */
	public long next() {
		// incrementAndGet is atomic, so concurrent callers never receive the same id. The first
		// call returns 1.
		return lastId.incrementAndGet();
	}
}
