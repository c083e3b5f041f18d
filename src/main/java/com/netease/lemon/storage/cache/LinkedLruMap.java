/*
 * A LinkedHashMap that, after each insertion, evicts its eldest entry once its size exceeds the
 * owning LruCache's maxSize. With accessOrder true, the eldest entry is the least recently
 * accessed one.
 */
package com.netease.lemon.storage.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 内存中的cache
 */
class LinkedLruMap extends LinkedHashMap {
    final LruCache owner;

    LinkedLruMap(LruCache owner, int hashTableCapacity, float loadFactor,
            boolean accessOrder) {
        super(hashTableCapacity, loadFactor, accessOrder);
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > owner.maxSize;
    }
}
