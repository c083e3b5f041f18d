/*
 * Mutable holder for one direct message and its participant, set and read through plain accessors.
 */
package com.netease.lemon.meta.vo;

import com.netease.lemon.meta.vo.calendar.UserOutline;

/**
 * One direct message. role is 0 when the current user sent it and 1 when the user received it.
 */
public class DirectMsgVO {
	private long id;
	private String content;
	private long createTime;
	/**
	 * Only stored: any int passes through unchanged, so code that reads it must handle values
	 * other than 0 and 1 itself.
	 */
	private int role;
	/**
	 * Holds the caller's UserOutline reference itself, not a copy, and is null until set.
	 */
	private UserOutline participant;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public UserOutline getParticipant() {
		return participant;
	}

	public void setParticipant(UserOutline participant) {
		this.participant = participant;
	}
}
