/*
 * Builds a SearchResult of FollowerVO from a JSON object; the base class reads the pagination and
 * FollowerVOListParser turns the "result" array into the list.
 */
package com.netease.lemon.storage.parser.impl.searchresult;

import com.netease.lemon.meta.vo.FollowerVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.JSONObjectParser;
import com.netease.lemon.storage.parser.impl.list.FollowerVOListParser;

public class FollowerVOSearchResultParser extends AbsSearchResultParser<FollowerVO> implements JSONObjectParser<SearchResult<FollowerVO>> {
	public FollowerVOSearchResultParser() {
		super(new FollowerVOListParser());
	}
}
