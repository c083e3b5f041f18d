package com.netease.lemon.meta.vo.calendar;

/**
 * Kind of event a user creates. The name is sent as the summary "type", and EventTypeActivity pairs
 * the constants by position with its five entries, so the order is food, movie, game, outing,
 * campus.
 */
public enum EventTypeVO {
	dinner,
	movie,
	boardgame,
	hangout,
	custom
}
