/*
 * Single-field filter holding a geoid as a long, which defaults to 0.
 */
package com.netease.lemon.meta.vo;

public class GeoFilter {
	private long geoid;

	public long getGeoid() {
		return geoid;
	}

	public void setGeoid(long geoid) {
		this.geoid = geoid;
	}
}
