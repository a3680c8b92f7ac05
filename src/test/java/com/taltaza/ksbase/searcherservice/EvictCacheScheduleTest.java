/*
 * Sets a cron expression that fires every two seconds, so this class gets its own Spring context.
 * The test puts a probe entry into each of the six caches, then polls up to 50 times at 100 ms,
 * about five seconds, until no cache holds the probe.
 */
package com.taltaza.ksbase.searcherservice;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;
import org.springframework.test.context.TestPropertySource;

/** Its own context: the caches are emptied every two seconds instead of nightly. */
@TestPropertySource(properties = "cacheStat.cron.expression=*/2 * * * * *")
public class EvictCacheScheduleTest extends ConfiguratorStubSupport {

	@Autowired
	private CacheManager cacheManager;

	@Test
	public void scheduleEmptiesEveryCache() throws InterruptedException {
		cacheManager.getCacheNames().forEach(name -> cacheManager.getCache(name).put("e-probe", name));
		assertThat(cacheManager.getCacheNames()).hasSize(6);

		for (int i = 0; i < 50 && probeLeft(); i++) {
			Thread.sleep(100);
		}
		assertThat(probeLeft()).isFalse();
	}

	private boolean probeLeft() {
		// True while any cache still holds the probe; the polling loop stops as soon as this turns
		// false.
		return cacheManager.getCacheNames().stream().anyMatch(n -> cacheManager.getCache(n).get("e-probe") != null);
	}
}
