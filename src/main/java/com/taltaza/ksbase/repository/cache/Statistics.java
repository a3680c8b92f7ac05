/*
 * Mutable counters for a cache's stored objects, hits and misses, each starting at zero.
 */
package com.taltaza.ksbase.repository.cache;

public class Statistics {
	public int cachedObjects = 0;
	public int hits = 0;
	public int misses = 0;
}
