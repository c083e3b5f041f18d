package com.netease.lemon.meta.vo.common;

import java.util.List;

/**
 * One page of results with its paging data. json keeps the raw JSON the page was parsed from.
 */
public class SearchResult<T> {
	private Pagination pagination;
	private List<T> result;
	private String json;

	public Pagination getPagination() {
		return pagination;
	}

	public void setPagination(Pagination pagination) {
		this.pagination = pagination;
	}

	public List<T> getResult() {
		return result;
	}

	public void setResult(List<T> result) {
		this.result = result;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}
}
