/*
 * Background loop that wakes every hour and, only when the network is available, asks the
 * statistic service to send stored data.
 */
package com.netease.lemon.service.statistic;

import com.netease.lemon.util.NetworkUtil2;

class DataSendThread extends Thread {
	
	public void run() {
		while (true) {
			try {
				Thread.sleep(60 * 60 * 1000);
			} catch (InterruptedException e) {
			}
			if (NetworkUtil2.isNetworkAvailable()) {
				StatisticService.checkDataToSend();
			}
		}
	}
}
