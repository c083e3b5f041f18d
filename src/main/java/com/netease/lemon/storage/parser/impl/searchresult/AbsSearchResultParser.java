/*
 * Turns a JSON object holding a "pagination" object and a "result" array into a SearchResult:
 * fromJson calls parseResult, which builds the Pagination here and passes the array to the
 * subclass-supplied list parser. toJson goes to toJsonObject, which gives null.
 */
package com.netease.lemon.storage.parser.impl.searchresult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.netease.lemon.meta.vo.common.Pagination;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONArrayParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

import java.util.List;

public abstract class AbsSearchResultParser<T> extends AbsJSONObjectParser<SearchResult<T>> implements JSONObjectParser<SearchResult<T>> {

	/**
	 * Set once by the constructor and used for every result array.
	 */
	private JSONArrayParser<List<T>> listParser = null;

	@Override
	public SearchResult<T> fromJson(JSONObject json) throws JSONException {
		return this.parseResult(json);
	}

	public AbsSearchResultParser(JSONArrayParser<List<T>> listParser) {
		this.listParser = listParser;
	}

	public SearchResult<T> parseResult(JSONObject json) throws JSONException {
		SearchResult<T> result = new SearchResult<T>();
		// A missing "pagination" key gives a null Pagination; a missing "result" key passes null
		// to the list parser.
		result.setPagination(this.parsePagination(json.optJSONObject("pagination")));
		result.setResult(this.parseResultList(json.optJSONArray("result")));
		// Keeps the raw JSON text next to the parsed fields.
		result.setJson(json.toString());
		return result;
	}

	protected Pagination parsePagination(JSONObject json) {
		if (json == null) {
			return null;
		}

		// Missing keys read as 0; the constructor takes page, size, total, so
		// {"total":42,"page":2,"size":10} gives Pagination(2, 10, 42).
		int total = json.optInt("total");
		int page = json.optInt("page");
		int size = json.optInt("size");

		Pagination pagination = new Pagination(page, size, total);

		return pagination;
	}

	public List<T> parseResultList(JSONArray json){
		return listParser.parseArray(json);
	}

	@Deprecated
	public JSONObject toJsonObject(SearchResult<T> searchResult) {
		return null;
	}

	@Override
	public JSONObject toJson(SearchResult<T> value) {
		SearchResult<T> searchResult = (SearchResult<T>)value;
		return this.toJsonObject(searchResult);
	}

}
