/*
 * Main-thread task that records one high-level value, keyed by the event's string form, after
 * checking whether the signed-in account changed.
 */
package com.netease.lemon.service.statistic;

import android.util.Log;

final class SendHighLevelTask implements Runnable {
	final StatisticEvent event;
	final Object value;
	
	SendHighLevelTask(StatisticEvent event, Object value) {
		this.event = event;
		this.value = value;
	}
		
	public void run() {
		Log.d("StatisticService", "sendHighLevelData: "+event.toString());
		StatisticService.checkAccountChange();
		StatisticService.highLevelStore.record(event.toString(), value);
	}
}
