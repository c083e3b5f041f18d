package com.netease.lemon.db.batch;

/**
 * Logging hooks; both variants do nothing.
 */
public class LogUtil {
	/**
	 * Calls cost only building the argument; nothing is written anywhere.
	 */
	public static void log(String s) {
	}

	/**
	 * Overload for non-string values; toString is never called on o here.
	 */
	public static void log(Object o) {
	}
}
