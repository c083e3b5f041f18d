/*
 * Opens the liked-events list for the profile's target user, titling it with the "me" string on
 * one's own page or the nickname shown on screen otherwise, and logs a statistic for own or
 * others' page.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;

class PersonHomeInterestedClickListener implements View.OnClickListener {

    final PersonHomeActivity activity;

    PersonHomeInterestedClickListener(PersonHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The nickname is read from the view's current text, so it is whatever the profile last
        // displayed.
        String name = (activity.isSelf) ? (activity.getResources().getString(R.string.me)) : activity.profileViews.nickname
                .getText().toString();
        activity.helper.openLikedEvents(activity.targetUserId, name);
        // Statistics are split by whether the profile is the user's own; they are logged after the
        // open call.
        if (activity.isSelf) {
        	StatisticService.logLowLevel(StatisticEvent.MY_HOMEPAGE_INTERESTED_EVENT, "true");
        } else {
        	StatisticService.logLowLevel(StatisticEvent.OTHERS_HOMEPAGE_INTERESTED_EVENT, "true");
        }
    }
}
