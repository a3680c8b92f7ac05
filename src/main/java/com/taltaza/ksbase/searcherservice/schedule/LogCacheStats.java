/*
 * Writes statistics for every cache the CacheManager knows, one cache at a time. Each name is
 * handed to CommonUtil.getAndWriteCacheStats along with this class's logger.
 */
package com.taltaza.ksbase.searcherservice.schedule;

import com.taltaza.ksbase.util.CommonUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;
import org.springframework.stereotype.Component;

@Component
public class LogCacheStats {

	private final static Logger logger = LoggerFactory.getLogger(LogCacheStats.class);
	
	@Autowired
	private CacheManager cacheManager;
	
	public void taskLogCacheStats() {
		for (String cacheName : cacheManager.getCacheNames()) {
			logCache(cacheName);
		}

		
	}
	
	private void logCache(String cacheName) {
		// Reading and formatting the statistics is left entirely to CommonUtil.
		CommonUtil.getAndWriteCacheStats(cacheManager, cacheName, logger);
	}

}
