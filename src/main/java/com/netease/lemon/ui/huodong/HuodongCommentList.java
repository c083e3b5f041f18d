/*
 * Comment list for an activity's detail screen. The host first passes in the ActivityVO, then
 * calls initAdapter to build a CommentAdapter keyed by that activity's id. New comments are posted
 * through CommentRequestor with the same id, and commenting is allowed only while the activity is
 * followed.
 */
package com.netease.lemon.ui.huodong;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.lemon.meta.vo.ActivityVO;
import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.network.listener.NetworkErrorListener;
import com.netease.lemon.network.comment.CommentRequestor;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.eventdetail.CommentAdapter;
import com.netease.lemon.ui.eventdetail.CommentPageHost;

/**
 * 活动详情中的评论列表
 */
public class HuodongCommentList extends CommentPageHost {
	
	/**
	 * Null until setActivityVO runs, while initAdapter, canComment and sendComment all dereference
	 * it, so it must be set before any of them is called.
	 */
	private ActivityVO activity;

	public HuodongCommentList(final Context context) {
		super(context);
	}

	public HuodongCommentList(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public HuodongCommentList(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setActivityVO(ActivityVO activityVO) {
		this.activity = activityVO;
	}
	
	public void initAdapter() {
		// Must run after setActivityVO. It uses listView and userId inherited from CommentPageHost
		// and passes this list in as the adapter's host.
		adapter = new CommentAdapter(listView, (BaseActivity) getContext(), null, activity.getId(), -1L, userId, this);
		listView.setAdapter(adapter);
	}

	@Override
	public boolean canComment() {
		return activity.isFollowed();
	}

	@Override
	public void onCommentSent(CommentVO commentVO) {
		adapter.refresh();
		// After a comment is sent, the adapter reloads and the list jumps to position 2. That is
		// the same offset the detail screen subtracts from list positions to reach comment
		// indexes.
		listView.setSelection(2);
	}

	@Override
	public void onInputCancelled() {

	}

	@Override
	public void sendComment(String comment, NetworkErrorListener<CommentVO> listener) {
		CommentRequestor.requestComment(null, activity.getId(), -1L, null, comment, listener);
	}
}
