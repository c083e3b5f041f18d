/*
 * Copies the four unread counters dmUnreadCnt, eventNewsUnreadCnt, followerUnreadCnt and totalCnt
 * from a c value into an UnreadCnt; the reverse direction returns null.
 */
package com.netease.lemon.network.parser.impl;

import b.b.c;

import com.netease.lemon.meta.vo.UnreadCnt;
import com.netease.lemon.network.parser.AbsJSONObjectParser;
import com.netease.lemon.network.parser.JSONObjectParser;

/**
 * 未读数解析器
 * 
 *
 */
public class UnreadCntParser extends AbsJSONObjectParser implements
		JSONObjectParser {

	public UnreadCntParser() {
		super();
	}

	@Override
	public c toJson(Object obj) {
		return toJson((UnreadCnt) obj);
	}

	@Override
	public Object parseObject(c json) {
		return parseUnreadCnt(json);
	}

	public UnreadCnt parseUnreadCnt(c json) {
		// The local holds an UnreadCnt despite its name; totalCnt is copied as sent, not added up
		// from the other three counts.
		UnreadCnt loginStatus = new UnreadCnt();
		loginStatus.setDmUnreadCnt(json.l("dmUnreadCnt"));
		loginStatus.setEventNewsUnreadCnt(json.l("eventNewsUnreadCnt"));
		loginStatus.setFollowerUnreadCnt(json.l("followerUnreadCnt"));
		loginStatus.setTotalCnt(json.l("totalCnt"));
		return loginStatus;
	}

	@Deprecated
	public c toJson(UnreadCnt loginStatus) {
		return null;
	}
}
