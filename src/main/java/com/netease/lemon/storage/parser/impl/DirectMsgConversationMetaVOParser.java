/*
 * Reads a conversation summary from JSON. The latest-message fields and counters are copied
 * directly, and the nested participant is parsed by a UserOutlineParser. Parsing does not throw
 * here, and toJson returns null.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;

import com.netease.lemon.meta.vo.DirectMsgConversationMetaVO;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

public class DirectMsgConversationMetaVOParser extends AbsJSONObjectParser<DirectMsgConversationMetaVO> implements JSONObjectParser<DirectMsgConversationMetaVO> {

	private UserOutlineParser userParser = new UserOutlineParser();

	public DirectMsgConversationMetaVO parseDirectMsgConversationMetaVO(
			JSONObject jobject) {
		DirectMsgConversationMetaVO result = new DirectMsgConversationMetaVO();

		result.setId(jobject.optLong("id"));
		result.setLatestContent(jobject.optString("latestContent"));
		result.setLatestRole(jobject.optInt("latestRole"));
		result.setLatestTime(jobject.optLong("latestTime"));

		// Without a participant object the participant is left unset instead of being parsed from
		// null.
		JSONObject jparticipant = jobject.optJSONObject("participant");
		if (jparticipant != null) {
			result.setParticipant(userParser
					.parseUserOutline(jparticipant));
		}

		// A missing totalCnt or unreadCnt reads as 0, so an absent count cannot be told apart from
		// a real zero.
		result.setTotalCnt(jobject.optInt("totalCnt"));
		result.setUnreadCnt(jobject.optInt("unreadCnt"));

		return result;
	}

    @Deprecated
    @Override
    public JSONObject toJson(DirectMsgConversationMetaVO obj) {
        return null;
    }

    @Override
    public DirectMsgConversationMetaVO fromJson(JSONObject jsonObject) {
        return parseDirectMsgConversationMetaVO(jsonObject);
    }
}
