/*
 * Mutable holder for several event news items folded into one entry. It keeps a list of the latest
 * participants plus a separate participant count, the shared event outline, the news kind, a JSON
 * remark, a creation time, an unread flag and a string sn. Setters keep the passed list and
 * JSONObject themselves.
 */
package com.netease.lemon.meta.vo;

import org.json.JSONObject;

import com.netease.lemon.meta.vo.calendar.UserOutline;

import java.util.List;

public class MergedEventNewsVO {
	private long id;
	private String sn;
	private List<UserOutline> latestParticipants;
	/**
	 * Set independently of latestParticipants, so it can exceed that list's size; nothing here
	 * derives one from the other.
	 */
	private int participantCnt;
	private EventOutline event;
	private EventNewsVOType type;
	private JSONObject remark;
	private long createTime;
	private boolean unread;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public List<UserOutline> getLatestParticipants() {
		return latestParticipants;
	}

	public void setLatestParticipants(List<UserOutline> latestParticipants) {
		this.latestParticipants = latestParticipants;
	}

	public int getParticipantCnt() {
		return participantCnt;
	}

	public void setParticipantCnt(int participantCnt) {
		this.participantCnt = participantCnt;
	}

	public EventOutline getEvent() {
		return event;
	}

	public void setEvent(EventOutline event) {
		this.event = event;
	}

	public EventNewsVOType getType() {
		return type;
	}

	public void setType(EventNewsVOType type) {
		this.type = type;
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

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public boolean isUnread() {
		return unread;
	}

	public void setUnread(boolean unread) {
		this.unread = unread;
	}

}
