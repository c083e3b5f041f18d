package com.netease.lemon.storage.parser.impl;

import lib.json.JsonObject;
import lib.json.ParseException2;

import android.util.Log;

import com.netease.lemon.meta.vo.CommentSearchResult;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;
import com.netease.lemon.storage.parser.impl.searchresult.CommentVOSearchResultParser;

/**
 * 离线搜索结果-Comment的Parser
 *
 */
public class CommentSearchResultParser extends AbsJSONObjectParser<CommentSearchResult> implements JSONObjectParser<CommentSearchResult> {

	private CommentVOSearchResultParser commentParser = new CommentVOSearchResultParser();

	public CommentSearchResult parseCommentSearchResult(JsonObject jobject) {
		CommentSearchResult result = new CommentSearchResult();

		// The offsets are read before the try block, so they are set even when comment parsing
		// fails.
		result.setCommentOffset(jobject.optInt("commentOffset"));
		result.setResponseOffset(jobject.optInt("responseOffset"));
		// A ParseException2 in comments skips responses too. The partly filled result is still
		// returned, never null.
		try {
			JsonObject jcomments = jobject.optObject("comments");
			if (jcomments != null) {
				// comments and responses go through the same parser, so both must share one
				// format.
				result.setComments(commentParser.parseResult(jcomments));
			}

			JsonObject jresponses = jobject.optObject("responses");
			if (jresponses != null) {
				result.setResponses(commentParser.parseResult(jresponses));
			}
		} catch (ParseException2 e) {
			Log.w("CommentSearchResultParser", "fail to parse json", e);
		}
		return result;
	}

    @Deprecated
    @Override
    public JsonObject toJson(CommentSearchResult data) {
        return null;
    }

    @Override
    public CommentSearchResult fromJson(JsonObject jsonObject) {
        return parseCommentSearchResult(jsonObject);
    }
}
