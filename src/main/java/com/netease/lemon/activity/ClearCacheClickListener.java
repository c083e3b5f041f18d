/*
 * Click listener on the settings screen that opens the clear-cache dialog through the activity.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;

class ClearCacheClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    ClearCacheClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showClearCacheDialog();
        // The statistic is logged on every tap, before and whether or not the user confirms.
        StatisticService.logLowLevel(StatisticEvent.SETTING_CLEAR_CACHE, "true"); // 统计设置对话框用户点击事件
    }
}
