/*
 * Single process-wide accessor for the BASIC SharedPreferences file. getInstance creates it on
 * first use, the getters return fixed defaults for absent keys, and the put*2 methods write
 * through apply.
 */
package com.netease.lemon.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置管理器
 */
public final class PrefsManager {

	/**
	 * Created lazily by either getInstance overload; both return this one instance.
	 */
	private static PrefsManager instance;
	private SharedPreferences prefs = null;

	private PrefsManager() {
		// PrefsProvider needs LemonApplication's context to be available before the first
		// getInstance call.
		this.prefs = PrefsProvider.getPrefs(PrefsType.BASIC);
	}

	/**
	 * context 未使用，与 {@link PrefsManager#getInstance()} 相同
	 */
	public static PrefsManager getInstance(Context context) {
		if (instance == null) {
			instance = new PrefsManager();
		}
		return instance;
	}

	public static PrefsManager getInstance() {
		if (instance == null) {
			instance = new PrefsManager();
		}
		return instance;
	}

	public boolean getBoolean(final String key) {
		// An absent key reads as false, 0 or an empty string, the same as a stored default value.
		return prefs.getBoolean(key, false);
	}

	public int getInt(final String key) {
		return prefs.getInt(key, 0);
	}

	public long getLong(final String key) {
		return prefs.getLong(key, 0);
	}

	public String getString(final String key) {
		return prefs.getString(key, "");
	}

	/**
	 * 异步写入boolean值
	 */
	public void putBoolean2(final String key, boolean value) {
		// apply updates the in-memory values at once and writes to disk in the background, without
		// reporting failure.
		prefs.edit().putBoolean(key, value).apply();
	}

	/**
	 * 异步写入int值
	 */
	public void putInt2(final String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}

	/**
	 * 异步写入long值
	 */
	public void putLong2(final String key, long value) {
		prefs.edit().putLong(key, value).apply();
	}

	/**
	 * 异步写入String值
	 */
	public void putString2(final String key, String value) {
		prefs.edit().putString(key, value).apply();
	}
}
