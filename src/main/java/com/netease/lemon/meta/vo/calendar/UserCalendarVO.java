/*
 * Plain holder for one followed calendar, filled field by field by UserCalendarVOParser and read
 * back through its getters; it has no logic or checks of its own.
 */
package com.netease.lemon.meta.vo.calendar;

/**
 * A calendar the user follows, and the channel it belongs to.
 */
public class UserCalendarVO {
	private String name;
	private long calendarId;
	private long channelId;
	/**
	 * Copied as sent; the parser stores an empty string when the key is missing.
	 */
	private String filter;
	/**
	 * Stays null when UserCalendarVOParser meets a type string that names no CalendarType
	 * constant, so readers must handle null.
	 */
	private CalendarType type;
	private boolean display;
	private boolean system;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getCalendarId() {
		return calendarId;
	}

	public void setCalendarId(long calendarId) {
		this.calendarId = calendarId;
	}

	public long getChannelId() {
		return channelId;
	}

	public void setChannelId(long channelId) {
		this.channelId = channelId;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public CalendarType getType() {
		return type;
	}

	public void setType(CalendarType type) {
		this.type = type;
	}

	public boolean isDisplay() {
		return display;
	}

	public void setDisplay(boolean display) {
		this.display = display;
	}

	public boolean isSystem() {
		return system;
	}

	public void setSystem(boolean system) {
		this.system = system;
	}
}
