/*
 * Base for a prefs-backed statistic store that sends all saved values in one request and clears
 * them on success. The loading flag marks a send in flight. Values recorded meanwhile go to
 * pendingValues and are written to prefs once the send ends, whether it succeeded or failed.
 */
package com.netease.lemon.service.statistic;

import android.content.SharedPreferences;

import com.netease.lemon.storage.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public abstract class StatisticStore {
	protected Map<String,Object> pendingValues = new HashMap<String,Object>();
	protected boolean loading = false;
	/**
	 * Routes the send result back to onLoadSuccess or onLoadFailure on this store.
	 */
	protected Callback<Boolean> loadCallback = new StoreCallback(this);
	
	abstract protected SharedPreferences getPrefs();
	
	protected boolean flushPending() {
		boolean r = false;
		if (pendingValues.size() > 0) {
			r = true;
			for (String key: pendingValues.keySet()) {				
				writePref(key, pendingValues.get(key));
			}
			pendingValues.clear();
		}
		return r;
	}
	
	public void reloadFromPrefs() {
		loadFromPrefs();
	}
	
	public void clearPrefs() {
		getPrefs().edit().clear().apply();
	}
	
	/**
	 * Nothing is sent while a send is in flight: its values are still in prefs until it succeeds.
	 */
	protected void loadFromPrefs() {
		Map<String,?> map = getPrefs().getAll();
		if (!loading && map.size() > 0) {
			loading = true;
			StatisticInfoTransfer.transfer(map, loadCallback);
		}
	}
	
	protected void onLoadSuccess() {
		// Prefs are cleared before pending values are flushed, so only the values that were sent
		// are removed.
		clearPrefs();
		loading = false;
		flushPending();
	}
	
	protected void onLoadFailure() {
		loading = false;
		flushPending();
	}
	
	protected void writePref(String key, Object value) {
		SharedPreferences.Editor editor = getPrefs().edit();
		if (value instanceof String) {
			editor.putString(key, value.toString());
		}
		else if (value instanceof Integer) {
			// Integers add to the saved total, for example an old 3 plus a new 2 stores 5; strings
			// replace the old value.
			int old = getPrefs().getInt(key, 0);
			int newV = old + Integer.parseInt(value.toString());
			editor.putInt(key, newV);
		}
		editor.apply();
	}
}
