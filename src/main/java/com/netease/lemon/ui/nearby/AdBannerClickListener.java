/*
 * Handles taps on one ad image: it opens that ad's activity detail screen when the ad has a
 * positive id, and it records a banner-click statistic on every tap.
 */
package com.netease.lemon.ui.nearby;

import android.view.View;

import com.netease.lemon.statistic.StatisticEvent;
import com.netease.lemon.statistic.StatisticService;
import com.netease.lemon.ui.huodong.HuodongDetailActivity;

class AdBannerClickListener implements View.OnClickListener {
    final AdView adView;

    private long activityId;

    AdBannerClickListener(AdView adView, long activityId) {
        this.adView = adView;
        this.activityId = activityId;
    }

    @Override
    public void onClick(View v) {
        // An id of zero or below means the ad links to no activity, so the tap is only counted.
        if (activityId > 0) {
            HuodongDetailActivity.start(adView.getContext(), activityId);
        }
        StatisticService.recordLowLevel(StatisticEvent.CLICK_AD_BANNER, 1);
    }
}
