/*
 * PrefsProvider uses each constant's name as a SharedPreferences file name.
 */
package com.netease.lemon.storage.prefs;

/**
 * 应用内的存储分类
 *
 */
public enum PrefsType {

	BASIC,

	LOGIN,

	STATISTIC_HIGH_LEVEL,

	STATISTIC_LOW_LEVEL
}
