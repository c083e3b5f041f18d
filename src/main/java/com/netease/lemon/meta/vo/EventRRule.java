package com.netease.lemon.meta.vo;

import java.util.List;

/**
 * Repeat rule of an event. until is the last date as text; byDay lists the week days.
 */
public class EventRRule {
	private Frequency freq;
	private int interval;
	private int count;
	private String until;
	private List<String> byDay;

	public Frequency getFreq() {
		return freq;
	}

	public void setFreq(Frequency freq) {
		this.freq = freq;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getUntil() {
		return until;
	}

	public void setUntil(String until) {
		this.until = until;
	}

	public List<String> getByDay() {
		return byDay;
	}

	public void setByDay(List<String> byDay) {
		this.byDay = byDay;
	}
}
