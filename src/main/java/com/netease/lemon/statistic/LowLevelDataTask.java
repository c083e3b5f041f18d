/*
 * Main-thread task that syncs the statistic account, then puts one value under the event's string
 * name into the low-level store without starting a send.
 */
package com.netease.lemon.statistic;

import com.netease.lemon.util.LogUtil;

final class LowLevelDataTask implements Runnable{
	
	final StatisticEvent event;
	final Object value;

	LowLevelDataTask(StatisticEvent event, Object value) {
		this.event = event;
		this.value = value;
	}

	@Override
	public void run() {
		LogUtil.debug("StatisticService", "sendLowLevelData: " + event.toString());
		StatisticService.syncAccount();
		StatisticService.lowLevelStore.put(event.toString(), value);
	}
}
