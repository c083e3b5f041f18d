/*
 * Mutable holder of three fields, with plain getters and setters and no checks.
 */
package com.netease.lemon.meta.vo;

/**
 * The id, calendar id and subject of an event.
 */
public class EventOutline {
	private long id;
	/**
	 * A primitive long that reads 0 until set; nothing here links it to any calendar record.
	 */
	private long calendarId;
	private String subject;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getCalendarId() {
		return calendarId;
	}

	public void setCalendarId(long calendarId) {
		this.calendarId = calendarId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}
