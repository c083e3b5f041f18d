/*
 * Mutable holder for four unread counts, each set and read on its own.
 */
package com.netease.lemon.meta.vo;

/**
 * Unread counts for direct messages, event news and new followers, and their total.
 */
public class UnreadCnt {
	private int dmUnreadCnt;
	private int eventNewsUnreadCnt;
	private int followerUnreadCnt;
	/**
	 * Stored, not computed: setting any of the other three counts leaves it unchanged. Counts of
	 * 2, 3 and 1 give a total of 6 only after setTotalCnt(6) is called.
	 */
	private int totalCnt;

	public int getDmUnreadCnt() {
		return dmUnreadCnt;
	}

	public void setDmUnreadCnt(int dmUnreadCnt) {
		this.dmUnreadCnt = dmUnreadCnt;
	}

	public int getEventNewsUnreadCnt() {
		return eventNewsUnreadCnt;
	}

	public void setEventNewsUnreadCnt(int eventNewsUnreadCnt) {
		this.eventNewsUnreadCnt = eventNewsUnreadCnt;
	}

	public int getFollowerUnreadCnt() {
		return followerUnreadCnt;
	}

	public void setFollowerUnreadCnt(int followerUnreadCnt) {
		this.followerUnreadCnt = followerUnreadCnt;
	}

	public int getTotalCnt() {
		return totalCnt;
	}

	public void setTotalCnt(int totalCnt) {
		this.totalCnt = totalCnt;
	}
}
