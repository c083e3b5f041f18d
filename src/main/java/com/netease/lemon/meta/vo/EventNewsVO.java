/*
 * Mutable holder for one news item about an event: who acted, the event outline, a comment and a
 * source comment, the item's kind, an unread flag, a creation time and a free-form JSON remark.
 * Setters keep the passed objects themselves, so a JSONObject or CommentVO changed elsewhere after
 * being set shows through the getters.
 */
package com.netease.lemon.meta.vo;

import org.json.JSONObject;

import com.netease.lemon.meta.vo.calendar.UserOutline;

public class EventNewsVO {
	private long id;
	private UserOutline participant;
	private EventOutline event;
	private CommentVO comment;
	private CommentVO srcComment;
	/**
	 * Holds one of the EventNewsVOType kinds, and is null until set.
	 */
	private EventNewsVOType type;
	private boolean unread;
	private JSONObject remark;
	private long createTime;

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

	public EventOutline getEvent() {
		return event;
	}

	public void setEvent(EventOutline event) {
		this.event = event;
	}

	public CommentVO getComment() {
		return comment;
	}

	public void setComment(CommentVO comment) {
		this.comment = comment;
	}

	public CommentVO getSrcComment() {
		return srcComment;
	}

	public void setSrcComment(CommentVO srcComment) {
		this.srcComment = srcComment;
	}

	public EventNewsVOType getType() {
		return type;
	}

	public void setType(EventNewsVOType type) {
		this.type = type;
	}

	public boolean isUnread() {
		return unread;
	}

	public void setUnread(boolean unread) {
		this.unread = unread;
	}

	public JSONObject getRemark() {
		return remark;
	}

	public void setRemark(JSONObject remark) {
		this.remark = remark;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
}
