/*
 * Caches the views of one comment row plus the comment id and sequence number bound to it, so a
 * row click can find its comment.
 */
package com.netease.lemon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CommentViewHolder2 {
	public ImageView headIcon;
	public TextView nickname;
	public TextView createTime;
	public TextView content;
	public TextView sequenceView;
	public TextView commentCountView;
	public View bottomLine;
	public long commentId;
	public int seq;

	final CommentAdapter adapter;

	public CommentViewHolder2(CommentAdapter adapter) {
		this.adapter = adapter;
	}

}
