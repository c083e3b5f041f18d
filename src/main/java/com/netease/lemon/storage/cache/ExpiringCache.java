/*
 * Size-bounded LRU cache whose entries read as missing once they are older than the time-to-live;
 * stale entries stay stored until they are evicted.
 */
package com.netease.lemon.storage.cache;

public class ExpiringCache<K,V> {
	LruCache map = null;
	long ttlMillis = 60*60*1000;
	
	public ExpiringCache(int maxEntry, long ttlMillis) {
		this.map = new LruCache(maxEntry);
		this.ttlMillis = ttlMillis;
	}
	
	synchronized public V get(K key) {
		V result = null;
		CacheEntry e = (CacheEntry)map.get(key);
		// An entry exactly as old as the time-to-live still counts as valid.
		if ((e!=null) && (System.currentTimeMillis()-e.timestamp <= this.ttlMillis)) {
			result = (V) e.getValue();
		}
		return result;
	}
	
	synchronized public void put(K key, V value) {
		CacheEntry e = new CacheEntry(this, value);
		map.put(key, e);
	}
}
