/*
 * Main-thread task that records one low-level value, keyed by the event's string form, after
 * checking whether the signed-in account changed.
 */
package com.netease.lemon.service.statistic;

import android.util.Log;

final class SendLowLevelTask implements Runnable {
	final StatisticEvent event;
	final Object value;
	
	SendLowLevelTask(StatisticEvent event, Object value) {
		this.event = event;
		this.value = value;
	}
	
	public void run() {
		Log.d("StatisticService", "sendLowLevelData: "+event.toString());
		StatisticService.checkAccountChange();
		StatisticService.lowLevelStore.record(event.toString(), value);
	}
}
