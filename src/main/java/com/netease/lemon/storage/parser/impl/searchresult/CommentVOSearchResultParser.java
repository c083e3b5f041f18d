/*
 * Builds a SearchResult of CommentVO from a JSON object; the base class reads the pagination and
 * CommentVOListParser turns the "result" array into the list.
 */
package com.netease.lemon.storage.parser.impl.searchresult;

import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.JSONObjectParser;
import com.netease.lemon.storage.parser.impl.list.CommentVOListParser;

public class CommentVOSearchResultParser extends AbsSearchResultParser<CommentVO> implements JSONObjectParser<SearchResult<CommentVO>> {
	public CommentVOSearchResultParser() {
		super(new CommentVOListParser());
	}
}
