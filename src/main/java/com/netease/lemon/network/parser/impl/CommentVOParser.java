/*
 * Builds a CommentVO by copying the comment's keys one by one. IDs and times go through o, text
 * through p, counts and seq through l, and commentEnabled through a with true passed beside the
 * key.
 */
package com.netease.lemon.network.parser.impl;

import b.b.c;

import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.network.parser.AbsJSONObjectParser;

/**
 * 评论json数据解析器
 */
public class CommentVOParser extends AbsJSONObjectParser<CommentVO> {

    @Override
    public c toJson(CommentVO vo) {
        return toCommentJson(vo);
    }

    @Override
    public CommentVO parseObject(c jsonObject) {
        return parseCommentVO(jsonObject);
    }

    /**
     * This is a flat copy with no nested objects; the reply fields come from replyToId,
     * replyToName and replyToNickName on the same object.
     */
    public CommentVO parseCommentVO(c jsonObject) {
        CommentVO vo = new CommentVO();
        vo.setId(jsonObject.o("id"));
        vo.setUserId(jsonObject.o("userId"));
        vo.setUserName(jsonObject.p("userName"));
        vo.setNickName(jsonObject.p("nickName"));
        vo.setReplyToId(jsonObject.o("replyToId"));
        vo.setReplyToName(jsonObject.p("replyToName"));
        vo.setReplyToNickName(jsonObject.p("replyToNickName"));
        vo.setContent(jsonObject.p("content"));
        vo.setCommentCount(jsonObject.l("commentCount"));
        vo.setCreateTime(jsonObject.o("createTime"));
        vo.setParentId(jsonObject.o("parentId"));
        vo.setSeq(jsonObject.l("seq"));
        vo.setCommentEnabled(jsonObject.a("commentEnabled", true));
        return vo;
    }

    @Deprecated
    public c toCommentJson(CommentVO vo) {
        return null;
    }
}
