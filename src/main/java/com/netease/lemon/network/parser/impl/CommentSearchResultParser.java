/*
 * Builds a CommentSearchResult from two offsets and two nested groups, comments and responses.
 * Both groups go through one shared CommentVOSearchResultParser held in a field. The offsets are
 * set first, outside the try, so they survive a failure in the nested parsing.
 */
package com.netease.lemon.network.parser.impl;

import android.util.Log;

import b.b.b_2;
import b.b.c;

import com.netease.lemon.meta.vo.CommentSearchResult;
import com.netease.lemon.network.parser.AbsJSONObjectParser;
import com.netease.lemon.network.parser.impl.searchresult.CommentVOSearchResultParser;

/**
 * 评论搜索结果json数据解析器，用于解析API的结果为CommentSearchResult对象
 */
public class CommentSearchResultParser extends AbsJSONObjectParser<CommentSearchResult> {

    private CommentVOSearchResultParser commentParser = new CommentVOSearchResultParser();

    @Override
    public c toJson(CommentSearchResult searchResult) {
        return toSearchResultJson(searchResult);
    }

    @Override
    public CommentSearchResult parseObject(c jsonObject) {
        return parseSearchResult(jsonObject);
    }

    public CommentSearchResult parseSearchResult(c jsonObject) {
        CommentSearchResult searchResult = new CommentSearchResult();
        searchResult.setCommentOffset(jsonObject.l("commentOffset"));
        searchResult.setResponseOffset(jsonObject.l("responseOffset"));
        // A b_2 thrown while parsing comments skips responses too. The partly filled result is
        // still returned rather than null.
        try {
            // the JSON library declares no exceptions, so this keeps its exception catchable
            if (false) {
                throw (b_2) null;
            }
            c commentsJson = jsonObject.n("comments");
            // Each group is set only when present, so a missing group leaves its field at the
            // CommentSearchResult default.
            if (commentsJson != null) {
                searchResult.setComments(commentParser.parseSearchResult(commentsJson));
            }
            c responsesJson = jsonObject.n("responses");
            if (responsesJson != null) {
                searchResult.setResponses(commentParser.parseSearchResult(responsesJson));
            }
        } catch (b_2 e) {
            Log.w("CommentSearchResultParser", "fail to parse json", e);
        }
        return searchResult;
    }

    @Deprecated
    public c toSearchResultJson(CommentSearchResult searchResult) {
        return null;
    }
}
