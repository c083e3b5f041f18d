/*
 * Action-bar callbacks for the activity detail screen. The selected action closes the screen. The
 * cancelled action opens the more menu anchored on the bar's option button, with its share entry
 * wired to HuodongShareClickListener.
 */
package com.netease.lemon.ui.huodong;

import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.ui.common.ActionCallback;
import com.netease.lemon.ui.common.EventLogPage;

class HuodongDetailActionBarListener implements ActionCallback {
	final HuodongDetailActivity activity;

	HuodongDetailActionBarListener(HuodongDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected() {
		activity.finish();
	}

	@Override
	public void onCancelled() {
		final View actionBarOption = activity.findViewById(R.id.simpleActionBar_option);
		// Reads activity.optionMenu, which onCreate creates before it registers this listener, so
		// the menu exists by the time the bar can call back.
		activity.optionMenu.showMoreMenu(actionBarOption, new HuodongShareClickListener(activity),false, EventLogPage.HUODONG_DETAIL_PAGE);
	}
}
