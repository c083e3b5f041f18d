/*
 * On any network state change, tries to send the high-level store's saved values; the low-level
 * store is not touched here.
 */
package com.netease.lemon.service.statistic;

import android.net.NetworkInfo;
import android.util.Log;

import com.netease.lemon.service.NetworkStateListener;

class StatisticNetworkListener implements NetworkStateListener {

	@Override
	public void onNetworkStateChanged(NetworkInfo.State state) {
		Log.d("StatisticService", "From StatisticNetworkStatusListener");
		StatisticService.highLevelStore.loadFromPrefs();
		
	}

}
