/*
 * Reads four unread counters from a JSON object into a new UnreadCnt; fromJson delegates to
 * parseUnreadCnt, and toJson returns null.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;

import com.netease.lemon.meta.vo.UnreadCnt;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

/**
 * 未读数的Json解析器。totalCnt is taken as sent, not summed from the other counts.
 */
public class UnreadCntParser extends AbsJSONObjectParser<UnreadCnt> implements JSONObjectParser<UnreadCnt> {

	@Override
	public UnreadCnt fromJson(JSONObject jobject) {
		return parseUnreadCnt(jobject);
	}

	public UnreadCnt parseUnreadCnt(JSONObject jobject) {
		UnreadCnt unreadCnt = new UnreadCnt();
		// Each missing counter reads as 0, so a response without totalCnt gives a total of 0 even
		// when the other counts are not 0.
		unreadCnt.setDmUnreadCnt(jobject.optInt("dmUnreadCnt"));
		unreadCnt.setEventNewsUnreadCnt(jobject.optInt("eventNewsUnreadCnt"));
		unreadCnt.setFollowerUnreadCnt(jobject.optInt("followerUnreadCnt"));
		unreadCnt.setTotalCnt(jobject.optInt("totalCnt"));
		return unreadCnt;
	}

	@Deprecated
	@Override
	public JSONObject toJson(UnreadCnt obj) {
		return null;
	}
}
