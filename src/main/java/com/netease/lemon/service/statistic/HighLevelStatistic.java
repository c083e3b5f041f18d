/*
 * Statistic store in the high-level prefs file that tries a send right after each recorded value
 * and again after each successful send.
 */
package com.netease.lemon.service.statistic;

import android.content.SharedPreferences;

import com.netease.lemon.storage.prefs.PrefsProvider;
import com.netease.lemon.storage.prefs.PrefsType;

public class HighLevelStatistic extends StatisticStore {

	@Override
	protected SharedPreferences getPrefs() {
		return PrefsProvider.getPrefs(PrefsType.STATISTIC_HIGH_LEVEL);
	}

	public void record(String key, Object value) {
		if (loading) {
			pendingValues.put(key, value);
		}
		else {
			writePref(key, value);
			loadFromPrefs();
		}
	}

	@Override
	protected void onLoadSuccess() {
		super.onLoadSuccess();
		// Sends any values that super.onLoadSuccess flushed from pending into prefs during the
		// previous send.
		loadFromPrefs();
	}

}
