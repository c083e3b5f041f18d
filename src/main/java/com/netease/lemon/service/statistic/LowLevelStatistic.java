/*
 * Statistic store in the low-level prefs file that only accumulates values; sending happens when
 * CheckDataTask reloads it.
 */
package com.netease.lemon.service.statistic;

import android.content.SharedPreferences;

import com.netease.lemon.storage.prefs.PrefsProvider;
import com.netease.lemon.storage.prefs.PrefsType;

public class LowLevelStatistic extends StatisticStore {

	@Override
	protected SharedPreferences getPrefs() {
		return PrefsProvider.getPrefs(PrefsType.STATISTIC_LOW_LEVEL);
	}

	public void record(String tag, Object value) {
		// While a send runs, values wait here so the prefs clear on success cannot erase them.
		if (loading) {
			pendingValues.put(tag, value);
		}
		else {
			writePref(tag, value);
		}
	}

}
