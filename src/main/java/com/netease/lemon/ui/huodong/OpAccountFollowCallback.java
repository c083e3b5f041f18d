/*
 * After a successful follow request, switches the header's info bar to the followed state; only
 * success changes the bar here.
 */
package com.netease.lemon.ui.huodong;

import com.netease.lemon.meta.vo.FollowingVO;
import com.netease.lemon.network.listener.NetworkErrorListener;

class OpAccountFollowCallback extends NetworkErrorListener<FollowingVO> {
	final OpAccountFollowListener listener;

	OpAccountFollowCallback(OpAccountFollowListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(FollowingVO result) {
		listener.header.infoBar.setFollowed(true);
	}
}
