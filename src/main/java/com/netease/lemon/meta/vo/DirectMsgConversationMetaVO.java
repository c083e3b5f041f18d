/*
 * Mutable holder describing one direct-message conversation: the other participant, the latest
 * message's content, time and role, and unread and total message counts. Accessors store and
 * return values as given, without validation or derived fields.
 */
package com.netease.lemon.meta.vo;

import com.netease.lemon.meta.vo.calendar.UserOutline;

public class DirectMsgConversationMetaVO {
	private long id;
	private UserOutline participant;
	private String latestContent;
	private long latestTime;
	/**
	 * Kept as a raw int; no enum or constant in this class constrains its value.
	 */
	private int latestRole;
	private int unreadCnt;
	private int totalCnt;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public UserOutline getParticipant() {
		return participant;
	}

	public void setParticipant(UserOutline participant) {
		this.participant = participant;
	}

	public String getLatestContent() {
		return latestContent;
	}

	public void setLatestContent(String latestContent) {
		this.latestContent = latestContent;
	}

	public long getLatestTime() {
		return latestTime;
	}

	public void setLatestTime(long latestTime) {
		this.latestTime = latestTime;
	}

	public int getLatestRole() {
		return latestRole;
	}

	public void setLatestRole(int latestRole) {
		this.latestRole = latestRole;
	}

	public int getUnreadCnt() {
		return unreadCnt;
	}

	public void setUnreadCnt(int unreadCnt) {
		this.unreadCnt = unreadCnt;
	}

	public int getTotalCnt() {
		return totalCnt;
	}

	public void setTotalCnt(int totalCnt) {
		this.totalCnt = totalCnt;
	}
}
