/*
 * Join-button handler that sends a follow request for the loaded activity and hands this listener
 * to HuodongJoinCallback so the callback can reach the screen.
 */
package com.netease.lemon.ui.huodong;

import android.view.View;

import com.netease.lemon.network.events.FollowEventRequestor;

class HuodongJoinClickListener implements View.OnClickListener {
	final HuodongDetailActivity activity;

	HuodongJoinClickListener(HuodongDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clicks that arrive before the activity has loaded are ignored.
		if (activity.activity != null) {
			FollowEventRequestor.followEvent(activity.activity.getId(), new HuodongJoinCallback(this));
		}
	}
}
