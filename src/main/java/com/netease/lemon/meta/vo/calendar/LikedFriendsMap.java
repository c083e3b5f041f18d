package com.netease.lemon.meta.vo.calendar;

import java.util.Map;

/**
 * LikedFriends keyed by event id, with the raw JSON they were parsed from.
 */
public class LikedFriendsMap {
	private String json;
	private Map<Long, LikedFriends> map;

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public Map<Long, LikedFriends> getMap() {
		return map;
	}

	public void setMap(Map<Long, LikedFriends> map) {
		this.map = map;
	}
}
