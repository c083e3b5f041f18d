/*
 * On a successful join, marks the loaded activity as followed and redraws the detail screen's
 * bottom buttons and header, so the input bar replaces the join button.
 */
package com.netease.lemon.ui.huodong;

import com.netease.lemon.network.listener.NetworkErrorListener;

class HuodongJoinCallback extends NetworkErrorListener<Boolean> {
	final HuodongJoinClickListener listener;

	HuodongJoinCallback(HuodongJoinClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(Boolean result) {
		listener.activity.activity.setFollowed(true);
		listener.activity.refreshButtons();
		listener.activity.header.refresh();
	}
}
