package com.netease.lemon.storage.parser.impl;

import lib.json.JsonObject;

import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.meta.vo.EventNewsVO;
import com.netease.lemon.meta.vo.EventNewsVOType;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

public class EventNewsVOParser extends AbsJSONObjectParser<EventNewsVO> implements JSONObjectParser<EventNewsVO> {
    private UserOutlineParser userParser = new UserOutlineParser();
    private EventOutlineParser eventParser = new EventOutlineParser();
    private CommentVOParser commentParser = new CommentVOParser();

    @Override
    public EventNewsVO fromJson(JsonObject jobject) {
        return parseEventNewsVO(jobject);
    }

	public EventNewsVO parseEventNewsVO(JsonObject jobject) {
		EventNewsVO eventNews = new EventNewsVO();

		eventNews.setId(jobject.optLong("id"));

		eventNews.setParticipant(userParser.parseUserOutline(jobject
				.optObject("participant")));

		eventNews.setEvent(eventParser.parseEventOutline(jobject
				.optObject("event")));

		// valueOf throws IllegalArgumentException for an unknown type string. It escapes
		// parseJson, which only catches ParseException2.
		eventNews.setType(EventNewsVOType.valueOf(jobject.optString("type")));
		eventNews.setUnread(jobject.optBoolean("unread"));
		// remark is kept as a raw JsonObject and not parsed further.
		eventNews.setRemark(jobject.optObject("remark"));
		eventNews.setCreateTime(jobject.optLong("createTime"));

		// comment and srcComment are optional, and each stays unset when its key is absent.
		JsonObject jComment = jobject.optObject("comment");
		if (jComment != null) {
			CommentVO comment = commentParser
					.parseCommentVO(jComment);
			eventNews.setComment(comment);
		}
		JsonObject jSrcComment = jobject.optObject("srcComment");
		if (jSrcComment != null) {
			CommentVO srcComment = commentParser
					.parseCommentVO(jSrcComment);
			eventNews.setSrcComment(srcComment);
		}

		return eventNews;
	}

    @Deprecated
    @Override
    public JsonObject toJson(EventNewsVO obj) {
        return null;
    }
}
