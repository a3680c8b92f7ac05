/*
 * Periodically clears all caches through CachingService, on the schedule set by the
 * cacheStat.cron.expression property. That property must resolve when the context starts.
 */
package com.taltaza.ksbase.searcherservice.schedule;

import com.taltaza.ksbase.repository.cache.CachingService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class EvictCacheSchedule {
	
	private final static Logger logger = LoggerFactory.getLogger(EvictCacheSchedule.class);

	@Autowired
	protected CachingService cachingService;


	@Scheduled(cron = "${cacheStat.cron.expression}")
	public void taskCacheEvictAll() {

			logger.info("Start schedule evict all");
			// There is no try block, so an exception from evictAll skips the closing log line.
			cachingService.evictAll();
			logger.info("End schedule evict all");
	}

}
