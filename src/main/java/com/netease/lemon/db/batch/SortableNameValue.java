/*
 * Pairs a string key with a string value as a NameValuePair, ordered by key alone so collections
 * of pairs can be sorted.
 */
package com.netease.lemon.db.batch;

import org.apache.http.NameValuePair;

public class SortableNameValue implements Comparable, NameValuePair {
	private String key;
	private String value;

	public SortableNameValue(String key, String value) {
		super();
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	@Override
	public String getName() {
		return key;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public int compareTo(Object another) {
		return compareKeys((SortableNameValue) another);
	}

	public int compareKeys(SortableNameValue paramSortableNameValue) {
		// Uses plain case-sensitive String order on keys; values play no part, so two pairs with
		// equal keys compare as 0.
		return this.key.compareTo(paramSortableNameValue.key);
	}

}
