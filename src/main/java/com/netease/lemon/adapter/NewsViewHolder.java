/*
 * Per-row cache filled by NewsListAdapter: the views are set once at inflation, and the ids are
 * rewritten on every getView for the click listeners to read.
 */
package com.netease.lemon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** 通知列表项缓存 */
class NewsViewHolder {
	long participantId;
	long eventId;
	long calendarId;
	long newsId;//通知id，用来找到从列表中的删除
	long srcCommentId;
	long commentId;
	ImageView logo;
	TextView nickname;
	TextView subjectPrefix;
	TextView subjectTitle;
	TextView subjectSuffix;
	TextView detail;
	TextView date;
	View bottomLine;
	final NewsListAdapter owner;
	NewsViewHolder(NewsListAdapter owner){
		this.owner =owner;
	}
}
