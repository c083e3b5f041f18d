/*
 * Main-thread task that syncs the statistic account first, so an account change clears the stores,
 * and then sends the stored high-level and low-level data.
 */
package com.netease.lemon.statistic;

import com.netease.lemon.util.LogUtil;

final class CheckDataToSendTask implements Runnable {
	@Override
	public void run() {
		LogUtil.debug("StatisticService", "From thread checkDataToSend");
		StatisticService.syncAccount();
		StatisticService.highLevelStore.restore();
		StatisticService.lowLevelStore.restore();
	}
}
