/*
 * LinkedHashMap that drops its least recently accessed entry whenever an insert pushes its size
 * past the owning cache's maxSize.
 */
package com.netease.lemon.storage.cache;

import java.util.LinkedHashMap;
import java.util.Map;

class LruMap extends LinkedHashMap {
	final LruCache cache;
	
	LruMap(LruCache cache, int initialCapacity,
			float loadFactor, boolean order) {
		super(initialCapacity, loadFactor, order);
		this.cache = cache;
	}
	
	protected boolean removeEldestEntry(Map.Entry eldest) {
		return size() > cache.maxSize;
	}
}
