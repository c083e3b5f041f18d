/*
 * Home-bar handler for an account page. The action opens that account's follower list, and the
 * toggle sends a follow or unfollow request whose success callback updates the info bar.
 */
package com.netease.lemon.ui.huodong;

import com.netease.lemon.network.relation.FollowRequestor;
import com.netease.lemon.network.relation.UnfollowRequestor;
import com.netease.lemon.ui.common.HomeBarListener;
import com.netease.lemon.ui.userlist.FollowerActivity;

class OpAccountFollowListener implements HomeBarListener {
	final HuodongHomeHeader header;
	
	OpAccountFollowListener(HuodongHomeHeader header) {
		this.header = header;
	}

	@Override
	public void onAction() {
		FollowerActivity.start(header.getContext(), header.userDetail.getId().longValue(), header.userDetail.getNickName());
	}

	@Override
	public void onToggle(boolean isFollowed) {
		// isFollowed is the current state: true sends an unfollow request, false sends a follow
		// request. The bar is not changed here, only in the callbacks.
		if (isFollowed) {
			UnfollowRequestor.unfollow(header.userDetail.getId(), new OpAccountUnfollowCallback(this));
		} else {
			FollowRequestor.follow(header.userDetail.getId(), new OpAccountFollowCallback(this));
		}
	}
}
