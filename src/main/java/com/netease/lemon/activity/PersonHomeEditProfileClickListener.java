/*
 * Edit-profile click handler on a person's home page: opens the profile fill screen through the
 * activity helper, then logs a low-level statistic event for the edit.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;

class PersonHomeEditProfileClickListener implements View.OnClickListener {

    final PersonHomeActivity activity;

    PersonHomeEditProfileClickListener(PersonHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.helper.openProfileFill();
        StatisticService.logLowLevel(StatisticEvent.MY_HOMEPAGE_EDIT_PROFILE, "true");
    }
}
