/*
 * Kinds of event news: an interest, or a comment aimed at an event, an activity, or a top or child
 * comment.
 */
package com.netease.lemon.meta.vo;

public enum EventNewsVOType {
	INTEREST,
	COMMENT_TO_EVENT,
	COMMENT_TO_TOP_COMMENT,
	COMMENT_TO_CHILD_COMMENT,
	COMMENT_TO_ACTIVITY
}
