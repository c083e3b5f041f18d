package com.netease.lemon.storage.parser.impl;

import org.json.JSONException;
import org.json.JSONObject;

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
    public EventNewsVO fromJson(JSONObject jobject) throws JSONException {
        return parseEventNewsVO(jobject);
    }

	public EventNewsVO parseEventNewsVO(JSONObject jobject) throws JSONException {
		EventNewsVO eventNews = new EventNewsVO();

		eventNews.setId(jobject.optLong("id"));

		eventNews.setParticipant(userParser.parseUserOutline(jobject
				.optJSONObject("participant")));

		// A news item without its event cannot be shown, so it is dropped: a list parser skips an
		// entry that throws JSONException.
		JSONObject jEvent = jobject.optJSONObject("event");
		if (jEvent == null) {
			throw new JSONException("news without event: " + jobject.optLong("id"));
		}
		eventNews.setEvent(eventParser.parseEventOutline(jEvent));

		// valueOf throws IllegalArgumentException for an unknown type string. It escapes
		// parseJson, which only catches JSONException.
		eventNews.setType(EventNewsVOType.valueOf(jobject.optString("type")));
		eventNews.setUnread(jobject.optBoolean("unread"));
		// remark is kept as a raw JSONObject and not parsed further.
		eventNews.setRemark(jobject.optJSONObject("remark"));
		eventNews.setCreateTime(jobject.optLong("createTime"));

		// comment and srcComment are optional, and each stays unset when its key is absent.
		JSONObject jComment = jobject.optJSONObject("comment");
		if (jComment != null) {
			CommentVO comment = commentParser
					.parseCommentVO(jComment);
			eventNews.setComment(comment);
		}
		JSONObject jSrcComment = jobject.optJSONObject("srcComment");
		if (jSrcComment != null) {
			CommentVO srcComment = commentParser
					.parseCommentVO(jSrcComment);
			eventNews.setSrcComment(srcComment);
		}

		return eventNews;
	}

    @Deprecated
    @Override
    public JSONObject toJson(EventNewsVO obj) {
        return null;
    }
}
