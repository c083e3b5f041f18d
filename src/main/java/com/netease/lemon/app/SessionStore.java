/*
 * Process-wide key-value store held in a lazily created singleton. Values live only in memory, and
 * get returns null both for absent keys and for keys stored with null.
 */
package com.netease.lemon.app;

import java.util.HashMap;
import java.util.Map;

public class SessionStore {
    private static SessionStore instance = null;
    private Map<String, Object> store = new HashMap<String, Object>();
    public static synchronized SessionStore getInstance() {
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }

    public void put(String key, Object value) {
        store.put(key, value);
    }
    public void remove(String key){
        store.remove(key);
    }

    public Object get(String key) {
        return store.get(key);
    }

}
