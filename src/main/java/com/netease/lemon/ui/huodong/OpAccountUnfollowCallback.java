/*
 * After a successful unfollow request, switches the header's info bar back to the not-followed
 * state.
 */
package com.netease.lemon.ui.huodong;

import com.netease.lemon.network.listener.NetworkErrorListener;

class OpAccountUnfollowCallback extends NetworkErrorListener<Boolean> {
	final OpAccountFollowListener listener;

	OpAccountUnfollowCallback(OpAccountFollowListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(Boolean result) {
		listener.header.infoBar.setFollowed(false);
	}
}
