/*
 * Mutable holder for one nearby search reply; setters store the list and map references as given.
 */
package com.netease.lemon.meta.vo;

import java.util.List;
import java.util.Map;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.calendar.LikedFriends;

/**
 * Events near the user, with the total and liked friends keyed by event id.
 */
public class NearbyResult {
	/**
	 * Kept apart from result, so it need not equal result.size().
	 */
	private int total;
	private List<EventVO> result;
	/**
	 * Keys are boxed Long, so a look-up must pass a long or a Long; an Integer key never matches.
	 */
	private Map<Long, LikedFriends> extra;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<EventVO> getResult() {
		return result;
	}

	public void setResult(List<EventVO> result) {
		this.result = result;
	}

	public Map<Long, LikedFriends> getExtra() {
		return extra;
	}

	public void setExtra(Map<Long, LikedFriends> extra) {
		this.extra = extra;
	}
}
