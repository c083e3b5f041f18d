package com.netease.lemon.application;

import java.util.HashMap;
import java.util.Map;

/**
 * Lazily creates one process-wide map from string keys to arbitrary objects. put replaces any
 * existing value, get returns null for a missing key, and only getInstance is synchronized.
 */
public class ObjectCache {

    private static ObjectCache instance = null;

    private Map<String, Object> values = new HashMap<String, Object>();

    public synchronized static ObjectCache getInstance() {
        if (null == instance) {
            instance = new ObjectCache();
        }
        return instance;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public void remove(String key) {
        values.remove(key);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
