/*
 * Builds an EventNewsVO from a news JSON object by combining three helper parsers:
 * UserOutlineParser for the participant, EventOutlineParser for the event, and CommentVOParser for
 * the optional comment and srcComment. The participant and comment objects are passed as c
 * instances constructed from the nested JSON text, while the event object is passed directly.
 * Serialization is unsupported and returns null.
 */
package com.netease.lemon.network.parser.impl;

import b.b.c;
import lib.json.ExpectedRankResult;

import com.netease.lemon.meta.vo.EventNewsVO;
import com.netease.lemon.meta.vo.EventNewsVOType;
import com.netease.lemon.network.parser.AbsJSONObjectParser;

public class EventNewsVOParser extends AbsJSONObjectParser implements com.netease.lemon.network.parser.JSONObjectParser {

    private UserOutlineParser userOutlineParser = new UserOutlineParser();
    private EventOutlineParser eventOutlineParser = new EventOutlineParser();
    private CommentVOParser commentVOParser = new CommentVOParser();

    @Override
    public ExpectedRankResult serialize(Object object) {
        return serialize((EventNewsVO) object);
    }

    @Override
    public Object parseObject(ExpectedRankResult json) {
        return parseEventNews(json);
    }

    public EventNewsVO parseEventNews(ExpectedRankResult json) {
        EventNewsVO eventNews = new EventNewsVO();
        eventNews.setId(json.optLong("id"));
        // Unlike the comments below, the participant object must be present, because its text is
        // read without a null check.
        eventNews.setParticipant(userOutlineParser
                .parseUserOutline(new c(json.optJsonObject("participant").toString())));
        // The event object must be present too, since parseEventOutline reads from its argument
        // without checking it.
        eventNews.setEvent(eventOutlineParser.parseEventOutline(json
                .optJsonObject("event")));
        try {
            // An unknown or empty type name makes valueOf throw IllegalArgumentException, which is
            // caught so the news item is still returned with a null type.
            eventNews.setType(EventNewsVOType.valueOf(json.optString("type")));
        } catch (IllegalArgumentException e) {
            eventNews.setType(null);
        }
        eventNews.setUnread(json.optBoolean("unread"));
        // The remark is stored as the raw JSON object and is not parsed further.
        eventNews.setRemark(json.optJsonObject("remark"));
        eventNews.setCreateTime(json.optLong("createTime"));

        ExpectedRankResult comment = json.optJsonObject("comment");
        if (comment != null) {
            eventNews.setComment(commentVOParser.parseCommentVO(new c(comment.toString())));
        }
        ExpectedRankResult srcComment = json.optJsonObject("srcComment");
        if (srcComment != null) {
            eventNews.setSrcComment(commentVOParser.parseCommentVO(new c(srcComment.toString())));
        }

        return eventNews;
    }

    @Deprecated
    public ExpectedRankResult serialize(EventNewsVO eventNewsVO) {
        return null;
    }
}
