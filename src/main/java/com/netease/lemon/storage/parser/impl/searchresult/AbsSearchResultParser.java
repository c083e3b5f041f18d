package com.netease.lemon.storage.parser.impl.searchresult;

import a.b.a_2;
import a.b.c;

import com.netease.lemon.meta.vo.common.Pagination;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONArrayParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

import java.util.List;

public abstract class AbsSearchResultParser<T> extends AbsJSONObjectParser implements JSONObjectParser {

	private JSONArrayParser<List<T>> listParser = null;

	@Override
	public Object fromJson(c json) {
		return this.parseResult(json);
	}

	public AbsSearchResultParser(JSONArrayParser<List<T>> listParser) {
		this.listParser = listParser;
	}

	/**
	 * json must not be null, or the first lookup throws NullPointerException. The raw text of json
	 * is stored on the result alongside the parsed parts.
	 */
	public SearchResult<T> parseResult(c json) {
		SearchResult<T> result = new SearchResult<T>();
		result.setPagination(this.parsePagination(json.f("pagination")));
		result.setResult(this.parseResultList(json.m("result")));
		result.setJson(json.toString());
		return result;
	}

	/**
	 * Null in, null out. The read order differs from the constructor order: total 42, page 2, size
	 * 10 becomes new Pagination(2, 10, 42).
	 */
	protected Pagination parsePagination(c json) {
		if (json == null) {
			return null;
		}

		int total = json.l("total");
		int page = json.l("page");
		int size = json.l("size");

		Pagination pagination = new Pagination(page, size, total);

		return pagination;
	}

	public List<T> parseResultList(a_2 json){
		return listParser.parse(json);
	}

	@Deprecated
	public c toJsonObject(SearchResult<T> searchResult) {
		return null;
	}

	/**
	 * A value that is not a SearchResult throws ClassCastException here.
	 */
	@Override
	public c toJson(Object value) {
		SearchResult<T> searchResult = (SearchResult<T>)value;
		return this.toJsonObject(searchResult);
	}

}
