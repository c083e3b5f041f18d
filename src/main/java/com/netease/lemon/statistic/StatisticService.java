package com.netease.lemon.statistic;

import android.os.Handler;
import android.os.Looper;

import com.netease.lemon.service.NetworkBroadcastReceiver;
import com.netease.lemon.storage.cache2.LoginCache;
import com.netease.lemon.storage.preference.PreferenceStore;
import com.netease.lemon.util.TextUtil;

/**
 * Records statistic events on the main thread and hands them to the data stores.
 *
 */
public class StatisticService {
	
	/**
	 * These are used on the main thread through handler, except by StatisticNetworkListener, which
	 * calls sendStored directly.
	 */
	static HighLevelDataStore highLevelStore;
	static LowLevelDataStore lowLevelStore;
	
	private static Handler handler;
	
	/**
	 * Initialize static field, mainly to construct handler
	 */
	public static void init() {
		highLevelStore = new HighLevelDataStore();
		lowLevelStore = new LowLevelDataStore();
		handler = new Handler(Looper.getMainLooper());
		
		NetworkBroadcastReceiver.addListener(new StatisticNetworkListener());
		
		new StatisticInitThread().start();
	}
	
	public static void recordHighLevel(StatisticEvent key, int value) {
		postHighLevel(key, value);
	}
	
	public static void recordHighLevel(StatisticEvent key, String value) {
		postHighLevel(key, value);
	}
	
	private static void postHighLevel(StatisticEvent key, Object value){
		handler.post(new HighLevelDataTask(key, value));
	}
	
	public static void recordLowLevel(StatisticEvent key, int value) {
		postLowLevel(key, value);
	}
	
	public static void recordLowLevel(StatisticEvent key, String value) {
		postLowLevel(key, value);
	}
	
	private static void postLowLevel(StatisticEvent key, Object value){
		handler.post(new LowLevelDataTask(key, value));
	}
	
	
	public static void checkDataToSend() {
		handler.post(new CheckDataToSendTask());
	}
	
	/**
	 * Sync account, check if it's consistent with the stored account. If there's account change,
	 * will clear data stored and store the current account.
	 */
	static void syncAccount() {
		// With no logged-in email nothing changes. A first email is adopted without clearing. A
		// different email clears both stores, so earlier data is not sent under the new account.
		String accountCurrent = LoginCache.getUserEmail();

		if (accountCurrent != null) {
			String account = PreferenceStore.getInstance().getString("STATISTIC_ACCOUNT");
			if (TextUtil.isBlank(account)) {
				PreferenceStore.getInstance().putString("STATISTIC_ACCOUNT", accountCurrent);
			} else {
				if (!account.equals(accountCurrent)) {
					// NOT consistent, clear data and sync with account_current
					PreferenceStore.getInstance().putString("STATISTIC_ACCOUNT", accountCurrent);
					highLevelStore.clear2();
					lowLevelStore.clear2();
				}
			}
		}
	}
}
