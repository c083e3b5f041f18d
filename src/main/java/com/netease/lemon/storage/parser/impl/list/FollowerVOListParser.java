/*
 * Turns a JSON array into a List of FollowerVO via FollowerVOParser; FollowerVOSearchResultParser
 * uses it for the result array.
 */
package com.netease.lemon.storage.parser.impl.list;

import org.json.JSONArray;

import com.netease.lemon.meta.vo.FollowerVO;
import com.netease.lemon.storage.parser.JSONArrayParser;
import com.netease.lemon.storage.parser.impl.FollowerVOParser;

import java.util.List;

public class FollowerVOListParser extends AbsListParser<FollowerVO> implements JSONArrayParser<List<FollowerVO>> {
	public FollowerVOListParser() {
		super(new FollowerVOParser());
	}

	/**
	 * Gives null for any list, empty or not.
	 */
	@Override
	@Deprecated
	public JSONArray toJsonArray(List<FollowerVO> list) {
		return null;
	}
}
