/*
 * Stores a user's tip flags as Boolean values in a string-keyed map, so the typed accessors and
 * plain Map calls read and write the same entries. Setters put autoboxed booleans under the key
 * constants, and getters read them back. KNOWN_KEYS collects all four key constants for
 * isKnownKey.
 */
package com.netease.lemon.meta.po;

import com.netease.lemon.meta.MetaModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class UserTipsDisplayed extends HashMap<String, Object> implements MetaModel {
	private static final long serialVersionUID = -4046157775856623863L;

	/**
	 * A null key returns false before the set is consulted.
	 */
	public static boolean isKnownKey(String key) {
		return key == null ? false : KNOWN_KEYS.contains(key);
	}

	public static final String LIKE_EVENT = "likeEvent";
	public static final String FIRST = "first";
	public static final String TIMELINE_FILTER = "timelineFilter";
	public static final String MAIL_ENTRY = "mailEntry";

	/**
	 * The set is wrapped as unmodifiable, so adding or removing keys throws
	 * UnsupportedOperationException.
	 */
	public static final Set<String> KNOWN_KEYS;
	static {
		Set<String> keys = new HashSet<String>();
		keys.add(LIKE_EVENT);
		keys.add(FIRST);
		keys.add(TIMELINE_FILTER);
		keys.add(MAIL_ENTRY);
		KNOWN_KEYS = Collections.unmodifiableSet(keys);
	}

	/**
	 * @return the likeEvent
	 */
	public boolean isLikeEvent() {
		// A missing key, a null value, or any non-Boolean value such as the string "true" reads as
		// false.
		return Boolean.TRUE.equals(get(LIKE_EVENT));
	}

	/**
	 * @param likeEvent
	 *            the likeEvent to set
	 */
	public void setLikeEvent(boolean likeEvent) {
		put(LIKE_EVENT, likeEvent);
	}

	/**
	 * @return the first
	 */
	public boolean isFirst() {
		return Boolean.TRUE.equals(get(FIRST));
	}

	/**
	 * @param first
	 *            the first to set
	 */
	public void setFirst(boolean first) {
		put(FIRST, first);
	}

	/**
	 * @return the timelineFilter
	 */
	public boolean isTimelineFilter() {
		return Boolean.TRUE.equals(get(TIMELINE_FILTER));
	}

	/**
	 * @param timelineFilter
	 *            the timelineFilter to set
	 */
	public void setTimelineFilter(boolean timelineFilter) {
		put(TIMELINE_FILTER, timelineFilter);
	}
}
