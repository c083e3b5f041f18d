/*
 * Holds a cached value with the time it was created, which ExpiringCache compares against its
 * time-to-live.
 */
package com.netease.lemon.storage.cache;

class CacheEntry {
	final ExpiringCache owner;
	private Object value;
	long timestamp;
	
	public CacheEntry(ExpiringCache owner, Object value) {
		this.owner = owner;
		this.value = value;
		timestamp = System.currentTimeMillis();
	}
	
	public Object getValue() {
		return value;
	}
}
