/*
 * Runnable posted to the main looper that checks for an account switch, then asks both statistic
 * stores to send their saved values.
 */
package com.netease.lemon.service.statistic;

import android.util.Log;

final class CheckDataTask implements Runnable {
	
	CheckDataTask() {}
	
	public void run() {
		Log.d("StatisticService", "From thread checkDataToSend");
		StatisticService.checkAccountChange();
		StatisticService.highLevelStore.reloadFromPrefs();
		StatisticService.lowLevelStore.reloadFromPrefs();
	}

}
