package com.netease.lemon.storage.cache;

/**
 * 带过期时间的内存LruCache
 */
public class ExpiringLruCache<K, V>  {
    LruCache cache = null;
	long ttlMillis = 60 * 60 * 1000;

	public ExpiringLruCache(int capacity, long ttlMs) {
        cache = new LruCache(capacity);
		ttlMillis = ttlMs;
	}

	public synchronized V get(K key) {
        CacheEntry entry = (CacheEntry) cache.get(key);
		if (entry == null) {
			return null;
		} else if (System.currentTimeMillis() - entry.timestamp > ttlMillis) {
			return null;
		} else {
			return (V) entry.getValue();
		}
	}

	public synchronized void put(K key, V value) {
		// CacheEntry names an ExpiringCache as its owner, which this cache is not; nothing reads it.
		CacheEntry entry = new CacheEntry(null, value);
        cache.put(key, entry);
	}
}
