/*
 * Entry point for statistics: each log call becomes a task posted to the main looper, so store
 * access from these tasks runs on one thread. init must run before any log or send call, because
 * it creates both stores, the handler, the network listener and the hourly send thread. Both
 * stores are cleared when the signed-in account differs from the one saved in prefs.
 */
package com.netease.lemon.service.statistic;

import android.os.Handler;
import android.os.Looper;

import com.netease.lemon.service.NetworkBroadcastReceiver;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.prefs.PrefsManager;
import com.netease.lemon.util.StringUtil;

public class StatisticService {
 
	private static Handler handler;
	
	static LowLevelStatistic lowLevelStore;
	static HighLevelStatistic highLevelStore;
	
	public static void init() {
		highLevelStore = new HighLevelStatistic();
		lowLevelStore = new LowLevelStatistic();
		handler = new Handler(Looper.getMainLooper());
		NetworkBroadcastReceiver.addListener(new StatisticNetworkListener());
		(new DataSendThread()).start();
	}
	
	public static void logHighLevel(StatisticEvent event, int value) {
		postHighLevel(event, value);
	}
	
	public static void logHighLevel(StatisticEvent event, String value) {
		postHighLevel(event, value);
	}
	
	private static void postHighLevel(StatisticEvent event, Object value) {
		handler.post(new SendHighLevelTask(event, value));
	}
	
	public static void logLowLevel(StatisticEvent event, int value) {
		postLowLevel(event, value);
	}
	
	public static void logLowLevel(StatisticEvent event, String value) {
		postLowLevel(event, value);
	}
	
	private static void postLowLevel(StatisticEvent event, Object value) {
		handler.post(new SendLowLevelTask(event, value));
	}
	
	public static void checkDataToSend() {
		 handler.post(new CheckDataTask());
	}
	
	static void checkAccountChange() {
		// With no signed-in user, nothing is read or changed.
		String personId = (UserSession.getUser() == null) ? null : UserSession.getUser().getEmail();
		if (personId != null) {
			String savedPersonId = PrefsManager.getInstance().getString("STATISTIC_ACCOUNT");
			// A blank saved id only records the current account. A different saved id also clears
			// both stores, so values from the previous account are not sent under the new one.
			if (StringUtil.isBlank(savedPersonId)) {
				PrefsManager.getInstance().putString2("STATISTIC_ACCOUNT", personId);
			}
			else if (!savedPersonId.equals(personId)) {
				PrefsManager.getInstance().putString2("STATISTIC_ACCOUNT", personId);
				highLevelStore.clearPrefs();
				lowLevelStore.clearPrefs();
			}
		}
	}
}
