/*
 * Click handler for the about screen that asks the activity to check for an update, but only while
 * the network is reported available.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.util.NetworkUtil2;

class AboutLemonClickListener implements View.OnClickListener {
	final AboutLemonActivity activity;

	AboutLemonClickListener(AboutLemonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil2.isNetworkAvailable())
			activity.checkUpdate();
	}
}
