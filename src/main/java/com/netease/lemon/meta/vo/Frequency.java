/*
 * Recurrence frequencies, declared from the shortest interval, SECONDLY, to the longest, YEARLY.
 */
package com.netease.lemon.meta.vo;

public enum Frequency {
	SECONDLY, MINUTELY, HOURLY, DAILY, WEEKLY, MONTHLY, YEARLY
}
