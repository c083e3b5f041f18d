/*
 * Two sort orders for nearby results: by cost or by time.
 */
package com.netease.lemon.meta.vo;

public enum NearbySortType {
	cost, time
}
