/*
 * Opens the private SharedPreferences file named after the given PrefsType constant, such as
 * BASIC, using LemonApplication's context.
 */
package com.netease.lemon.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.lemon.app.LemonApplication;

/**
 * 提供不同类别存储信息的文件
 * 
 */
public class PrefsProvider {
	public static SharedPreferences getPrefs(PrefsType type) {
		Context context = LemonApplication.getLemonApp();
		return context.getSharedPreferences(type.toString(), Context.MODE_PRIVATE);
	}
}
