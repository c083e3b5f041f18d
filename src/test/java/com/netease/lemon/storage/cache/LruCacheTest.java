/*
 * Checks that LruCache keeps at most its maximum number of entries and evicts the one used least
 * recently.
 */
package com.netease.lemon.storage.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LruCacheTest {

	@Test
	public void evictsLeastRecentlyUsedPastMaxSize() {
		LruCache<String, Integer> cache = new LruCache<String, Integer>(2);
		cache.put("a", 1);
		cache.put("b", 2);
		assertEquals(Integer.valueOf(1), cache.get("a"));
		// Reading a just before this makes b the least recently used, so adding c to a cache of
		// size 2 evicts b and keeps a.
		cache.put("c", 3);
		assertNull(cache.get("b"));
		assertEquals(Integer.valueOf(1), cache.get("a"));
		assertEquals(Integer.valueOf(3), cache.get("c"));
		assertEquals(2, cache.entries().size());
	}
}
