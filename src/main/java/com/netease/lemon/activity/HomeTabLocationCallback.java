/*
 * Location result handler that sends the value from the location's i() to statistics when it is
 * not blank. Errors are ignored.
 */
package com.netease.lemon.activity;

import com.baidu.location.BDLocation;
import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.util.StringUtil;

class HomeTabLocationCallback implements Callback<BDLocation> {
    final HomeTabActivity activity;

    HomeTabLocationCallback(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BDLocation bdLocation) {
        if (!StringUtil.isBlank(bdLocation.i())) {
            StatisticService.logLowLevel(StatisticEvent.USER_LOCATON, bdLocation.i());
        }
    }

    @Override
    public void onError(Exception ex) {
    }
}
