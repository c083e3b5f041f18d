/*
 * Immutable pair fixed at construction; hasMore is a boxed Boolean, so it can be null as well as
 * true or false.
 */
package com.netease.lemon.meta.vo;

import com.netease.lemon.meta.vo.common.Pagination;

public class CursorResult {
	private Boolean hasMore;
	private Pagination pagination;

	public CursorResult(Boolean hasMore, Pagination pagination) {
		this.hasMore = hasMore;
		this.pagination = pagination;
	}

	public Boolean getHasMore() {
		return hasMore;
	}

	public Pagination getPagination() {
		return pagination;
	}
}
