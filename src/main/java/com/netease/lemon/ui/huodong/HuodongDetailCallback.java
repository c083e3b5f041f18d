/*
 * Success handler for loading an activity. It hands the result to the header, the action-bar
 * title, the screen's activity field and the comment list, then wires the input bars and picks the
 * bottom button.
 */
package com.netease.lemon.ui.huodong;

import com.netease.lemon.meta.vo.ActivityVO;
import com.netease.lemon.network.listener.NetworkErrorListener;
import com.netease.lemon.ui.common.InputBarPresenter;

class HuodongDetailCallback extends NetworkErrorListener<ActivityVO> {
	final HuodongDetailActivity activity;

	HuodongDetailCallback(HuodongDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ActivityVO result) {
		activity.header.setActivityVO(result);
		activity.actionBar.setTitle(result.getTitle());
		activity.activity = result;
		// Order matters here. setActivityVO must come before initAdapter, which reads the list's
		// activity id, and refreshButtons runs last because it reads the activity field set above.
		activity.commentList.setActivityVO(result);
		activity.commentList.initAdapter();
		// The presenter is not stored in a field; it is built from the comment list and the two
		// bars.
		new InputBarPresenter<>(activity.commentList, activity.emojiBar, activity.inputBar);
		activity.refreshButtons();
	}
}
