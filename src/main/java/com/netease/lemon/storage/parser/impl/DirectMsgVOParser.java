/*
 * Parses one direct message, mapping the role string to an integer and the nested participant
 * through a UserOutlineParser. Any exception is logged and gives null, so fromJson and the base
 * parseJson return null for a bad message.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;

import android.util.Log;

import com.netease.lemon.meta.vo.DirectMsgVO;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

public class DirectMsgVOParser extends AbsJSONObjectParser<DirectMsgVO> implements JSONObjectParser<DirectMsgVO> {

	private UserOutlineParser userParser = new UserOutlineParser();

	public DirectMsgVO parseDirectMsgVO(JSONObject jobject) {
		try {
			DirectMsgVO msg = new DirectMsgVO();
			msg.setId(jobject.optLong("id"));
			msg.setContent(jobject.optString("content"));
			msg.setCreateTime(jobject.optLong("createTime"));

			// RECEIVER maps to 1; any other value, or a missing role, maps to 0.
			if (jobject.optString("role").equals("RECEIVER")) {
				msg.setRole(1);
			}
			else {
				msg.setRole(0);
			}

			// The participant stays unset when the object is absent.
			JSONObject jparticipant = jobject.optJSONObject("participant");
			if (jparticipant != null) {
				msg.setParticipant(userParser
						.parseUserOutline(jparticipant));
			}
			return msg;
		} catch (Exception e) {
			Log.w("DirectMsgVOParserParser", "fail to parse json," + jobject.toString(), e);
			return null;
		}
	}

    @Deprecated
    @Override
    public JSONObject toJson(DirectMsgVO obj) {
        return null;
    }

    @Override
    public DirectMsgVO fromJson(JSONObject jsonObject) {
        return parseDirectMsgVO(jsonObject);
    }
}
