/*
 * Click listener that logs the logout statistic and then opens the settings activity's logout
 * dialog, so the event is recorded before the user confirms.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;

class LogoutClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    LogoutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticService.logLowLevel(StatisticEvent.LOGOUT, 1); // 取值含义为退出过一次
        activity.showLogoutDialog();
    }
}
