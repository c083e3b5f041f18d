/*
 * Synchronized wrapper around an access-ordered map that evicts the least recently used entry once
 * maxSize is exceeded.
 */
package com.netease.lemon.storage.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class LruCache<K,V> {	
	int maxSize;
	private Map<K,V> map;
	
	public LruCache(int maxSize) {
		this.maxSize = maxSize;
		// Capacity is sized so maxSize entries fit under load factor 0.75 without rehashing; for
		// example, 64 gives 87.
		int cap = (int)Math.ceil(maxSize/0.75f)+1;
		map = new LruMap(this, cap, 0.75f, true);
	}
	
	synchronized public V get(K key) {
		return map.get(key);
	}
	
	synchronized public void put(K key, V value) {
		map.put(key, value);
	}
	
	synchronized public void clear() {
		map.clear();
	}
	
	synchronized public Collection<Map.Entry<K,V>> entries() {
		// Returns a copy, so callers can iterate over it without holding the lock.
		return new ArrayList<Map.Entry<K, V>>(map.entrySet());
	}
}
