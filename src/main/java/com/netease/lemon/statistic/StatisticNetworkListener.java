/*
 * On any network state change, asks the high-level store to send its stored data. The new state is
 * ignored, and low-level data is not sent here.
 */
package com.netease.lemon.statistic;

import android.net.NetworkInfo;

import com.netease.lemon.service.NetworkStateListener;
import com.netease.lemon.util.LogUtil;

class StatisticNetworkListener implements NetworkStateListener {
	@Override
	public void onStateChanged(NetworkInfo.State state) {
		LogUtil.debug("StatisticService", "From StatisticNetworkStatusListener");
		StatisticService.highLevelStore.sendStored();
	}
}
