/*
 * Static one-line wrappers over android.util.Log, one per level, that pass tag and message through
 * unchanged.
 */
package com.netease.lemon.util;

import android.util.Log;

/**
 * Log lines through android.util.Log. Crashes are logged at error level.
 */
public class LogUtil {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * The exception goes to Log.d, which appends its stack trace.
     */
    public static void debug(String tag, String msg, Exception e) {
        Log.d(tag, msg, e);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logCrash(String tag, String msg) {
        Log.e(tag, msg);
    }
}
