/*
 * Turns a JSON array into a List of CommentVO via CommentVOParser; CommentVOSearchResultParser
 * reads its result array through this class.
 */
package com.netease.lemon.storage.parser.impl.list;

import org.json.JSONArray;

import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.storage.parser.JSONArrayParser;
import com.netease.lemon.storage.parser.impl.CommentVOParser;

import java.util.List;

public class CommentVOListParser extends AbsListParser<CommentVO> implements JSONArrayParser<List<CommentVO>> {
	public CommentVOListParser() {
		super(new CommentVOParser());
	}

	/**
	 * Gives null for every input list, empty or not.
	 */
	@Override
	@Deprecated
	public JSONArray toJsonArray(List<CommentVO> list) {
		return null;
	}
}
