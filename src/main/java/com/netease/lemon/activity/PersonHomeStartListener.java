/*
 * Opens the events created by the profile's target user, titled with "me" or the shown nickname,
 * and logs a statistic split by own or others' page.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;
import com.netease.lemon.util.NetworkUtil2;

class PersonHomeStartListener implements View.OnClickListener {

    final PersonHomeActivity activity;

    PersonHomeStartListener(PersonHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	// 检查网络可用
    	if (NetworkUtil2.isConnected()) {
    		// Reached only when connected; offline clicks do nothing at all, with no toast and no
    		// statistic.
    		String name = (activity.isSelf) ? (activity.getResources().getString(R.string.me)) : activity.profileViews.nickname
    				.getText().toString();
    		activity.helper.openCreatedEvents(activity.targetUserId, name);
    		if (activity.isSelf) {
    			StatisticService.logLowLevel(StatisticEvent.MY_HOMEPAGE_STARTED_EVENT, "true");
    		} else {
    			StatisticService.logLowLevel(StatisticEvent.OTHERS_HOMEPAGE_STARTED_EVENT, "true");
    		}
    	}
    }
}
