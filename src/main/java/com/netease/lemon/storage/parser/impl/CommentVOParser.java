/*
 * Turns a comment object into a CommentVO field by field. fromJson delegates to parseCommentVO,
 * EventNewsVOParser calls parseCommentVO directly for its nested comments, and toJson returns
 * null.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;

import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

/**
 * CommentVO的Json解析器
 *
 */
public class CommentVOParser extends AbsJSONObjectParser<CommentVO> implements JSONObjectParser<CommentVO> {

    /**
     * Never throws on missing fields: ids, counts and times become 0, and text becomes an empty
     * string.
     */
    public CommentVO parseCommentVO(JSONObject jcomment) {

        CommentVO comment = new CommentVO();

        comment.setId(jcomment.optLong("id"));
        comment.setUserId(jcomment.optLong("userId"));
        comment.setUserName(jcomment.optString("userName"));
        comment.setNickName(jcomment.optString("nickName"));
        comment.setReplyToId(jcomment.optLong("replyToId"));
        comment.setReplyToName(jcomment.optString("replyToName"));
        comment.setReplyToNickName(jcomment.optString("replyToNickName"));
        comment.setContent(jcomment.optString("content"));
        comment.setCommentCount(jcomment.optInt("commentCount"));
        comment.setCreateTime(jcomment.optLong("createTime"));
        comment.setParentId(jcomment.optLong("parentId"));
        comment.setSeq(jcomment.optInt("seq"));
        // commentEnabled alone defaults to true, so comments stay enabled unless the JSON gives a
        // false value.
        comment.setCommentEnabled(jcomment.optBoolean("commentEnabled", true));

        return comment;
    }

	/**
	 * Returns null instead of JSON.
	 */
	@Deprecated
	@Override
	public JSONObject toJson(CommentVO obj) {
		return null;
	}

	@Override
	public CommentVO fromJson(JSONObject jsonObject) {
		return parseCommentVO(jsonObject);
	}

}
