/*
 * Mutable holder for one page of upcoming events; setters store the list and map as given, without
 * copying them.
 */
package com.netease.lemon.meta.vo.calendar;

import java.util.List;
import java.util.Map;

/**
 * A page of coming events between startDate and endDate, with liked friends keyed by event id.
 */
public class FutureEvents {
	/**
	 * A flag set on its own, apart from events, so its value does not depend on what the list
	 * holds.
	 */
	private boolean notFollowAnything;
	/**
	 * startDate and endDate are kept as text; nothing here parses them or checks their order.
	 */
	private String startDate;
	private String endDate;
	private List<EventVO> events;
	/**
	 * Keyed by boxed Long, so a look-up needs a long or Long event id; an Integer key finds
	 * nothing.
	 */
	private Map<Long, LikedFriends> extra;

	public boolean isNotFollowAnything() {
		return notFollowAnything;
	}

	public void setNotFollowAnything(boolean notFollowAnything) {
		this.notFollowAnything = notFollowAnything;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public List<EventVO> getEvents() {
		return events;
	}

	public void setEvents(List<EventVO> events) {
		this.events = events;
	}

	public Map<Long, LikedFriends> getExtra() {
		return extra;
	}

	public void setExtra(Map<Long, LikedFriends> extra) {
		this.extra = extra;
	}
}
