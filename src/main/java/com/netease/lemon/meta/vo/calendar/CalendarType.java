package com.netease.lemon.meta.vo.calendar;

/**
 * Kind of calendar an event or channel belongs to. The JSON "type" value is the constant name.
 * ChannelVO parcels the type by ordinal, so new constants go at the end.
 */
public enum CalendarType {
	CUSTOM,
	Activity,
	Festival,
	Horoscope,
	Recruitment,
	SchoolTable,
	WorldCup,
	Homework
}
