package com.netease.lemon.meta.vo.common;

/**
 * Paging data of a search result. Pages are counted from 0; totalPage is worked out from total and
 * size.
 */
public class Pagination {
	private int page;
	private int size;
	private int total;

	public Pagination(int page, int size, int total) {
		this.page = page;
		this.size = size;
		this.total = total;
	}

	public int getPage() {
		return page;
	}

	public int getSize() {
		return size;
	}

	public int getTotal() {
		return total;
	}

	/**
	 * Number of pages needed for total items, rounded up: total 42 and size 10 give 5. A size of 0
	 * or less gives 0.
	 */
	public int getTotalPage() {
		if (size <= 0) {
			return 0;
		}
		return (total + size - 1) / size;
	}
}
