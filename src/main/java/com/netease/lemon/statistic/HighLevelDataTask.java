/*
 * Main-thread task that syncs the statistic account, then puts one value under the event's string
 * name into the high-level store. That store either holds the value back while a send is running,
 * or saves it and sends.
 */
package com.netease.lemon.statistic;

import com.netease.lemon.util.LogUtil;

final class HighLevelDataTask implements Runnable{
	
	final StatisticEvent event;
	final Object value;

	HighLevelDataTask(StatisticEvent event, Object value) {
		this.event = event;
		this.value = value;
	}

	@Override
	public void run() {
		LogUtil.debug("StatisticService", "sendHighLevelData: " + event.toString());
		StatisticService.syncAccount();
		
		StatisticService.highLevelStore.put(event.toString(), value);
	}
}
