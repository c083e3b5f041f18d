/*
 * Turns a push JSON object into a PushMsg that holds its Type constant and the raw data object.
 * fromJson delegates to parsePushMsg, and toJson returns null.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;

import android.util.Log;

import com.netease.lemon.meta.vo.PushMsg;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

/**
 * 推送消息的Json解析器。A message is {"type":"DIRECTMSG|EVENTNEWS|FOLLOW","data":{...}}.
 */
public class PushMsgParser extends AbsJSONObjectParser<PushMsg> implements JSONObjectParser<PushMsg> {

	@Override
	public PushMsg fromJson(JSONObject jobject) {
		return parsePushMsg(jobject);
	}

	/**
	 * An unknown type gives null, which the caller skips.
	 */
	public PushMsg parsePushMsg(JSONObject jobject) {
		PushMsg.Type type;
		try {
			// A missing type reads as an empty string, which valueOf also rejects, so it takes the
			// same null path as an unknown name. Matching is case-sensitive.
			type = PushMsg.Type.valueOf(jobject.optString("type"));
		} catch (IllegalArgumentException e) {
			Log.w("PushMsgParser", "unknown push type," + jobject.toString(), e);
			return null;
		}
		PushMsg pushMsg = new PushMsg();
		pushMsg.setType(type);
		// data is kept as an unparsed JSONObject. It is null when the key is absent or its value
		// is not an object.
		pushMsg.setData(jobject.optJSONObject("data"));
		return pushMsg;
	}

	@Deprecated
	@Override
	public JSONObject toJson(PushMsg obj) {
		return null;
	}
}
