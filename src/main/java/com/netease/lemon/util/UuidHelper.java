/*
 * Supplies one random UUID, stored under "uuid" in the BASIC preferences. getUuid caches it in a
 * static field after the first read. The first call that finds nothing stored generates the UUID
 * and saves it with apply, which writes asynchronously. hasUuid reads the preferences, not the
 * cache.
 */
package com.netease.lemon.util;

import android.content.SharedPreferences;

import com.netease.lemon.storage.prefs.PrefsProvider;
import com.netease.lemon.storage.prefs.PrefsType;

import java.util.UUID;

public class UuidHelper {
    private static String uuid;
	private static SharedPreferences preferences = PrefsProvider.getPrefs(PrefsType.BASIC);

	public static boolean hasUuid() {
        return preferences.getString("uuid", null) != null;
    }

    public static String getUuid() {
		if (uuid == null) {
			uuid = preferences.getString("uuid", null);
			if (uuid == null) {
				uuid = generateUuid();
				preferences.edit().putString("uuid", uuid).apply();
			}
		}
        return uuid;
    }

    private static String generateUuid() {
		return UUID.randomUUID().toString();
	}
}
