package com.netease.pushservice.util;

import android.util.Log;

/**
 * Logging of the push client through android.util.Log.
 * The level is the lowest android.util.Log priority written (Log.DEBUG, Log.INFO...); 0 writes everything.
 */
public class Logger {

    private static int level = Log.INFO;

    public static void setLevel(int logLevel) {
        level = logLevel;
    }

    public static String getTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void debug(String tag, String msg) {
        if (level <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (level <= Log.INFO) {
            Log.i(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (level <= Log.ERROR) {
            Log.e(tag, msg);
        }
    }

    public static void logException(String tag, String msg, Exception e) {
        if (level <= Log.ERROR) {
            Log.e(tag, msg, e);
        }
    }
}
