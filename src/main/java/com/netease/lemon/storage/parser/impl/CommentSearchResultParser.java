/*
 * Builds a CommentSearchResult from the data object. The two offsets are read directly, and the
 * comments and responses sub-objects are each handed to a CommentVOSearchResultParser. Only the
 * parse direction works; toJson returns null.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;
import org.json.JSONException;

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

	/**
	 * Shared by both sections; each parseResult call gets its own sub-object.
	 */
	private CommentVOSearchResultParser commentParser = new CommentVOSearchResultParser();

	public CommentSearchResult parseCommentSearchResult(JSONObject jobject) {
		CommentSearchResult result = new CommentSearchResult();

		// Offsets missing from the JSON read as 0.
		result.setCommentOffset(jobject.optInt("commentOffset"));
		result.setResponseOffset(jobject.optInt("responseOffset"));
		// A JSONException in comments skips responses too. The partly filled result is still
		// returned, never null.
		try {
			JSONObject jcomments = jobject.optJSONObject("comments");
			// A section that is absent or not an object is skipped, leaving that field as a new
			// CommentSearchResult holds it.
			if (jcomments != null) {
				result.setComments(commentParser.parseResult(jcomments));
			}

			JSONObject jresponses = jobject.optJSONObject("responses");
			if (jresponses != null) {
				result.setResponses(commentParser.parseResult(jresponses));
			}
		} catch (JSONException e) {
			Log.w("CommentSearchResultParser", "fail to parse json", e);
		}
		return result;
	}

    /**
     * Returns null; this parser does not serialize.
     */
    @Deprecated
    @Override
    public JSONObject toJson(CommentSearchResult data) {
        return null;
    }

    @Override
    public CommentSearchResult fromJson(JSONObject jsonObject) {
        return parseCommentSearchResult(jsonObject);
    }
}
