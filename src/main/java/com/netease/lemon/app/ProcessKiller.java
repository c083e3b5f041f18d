/*
 * Asks ActivityManager to kill background processes of a package. It returns false only for a null
 * or empty name and otherwise true, since the call reports no result.
 */
package com.netease.lemon.app;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

public class ProcessKiller {

    public static boolean killBackgroundProcess(Context context, String processName) {
        if (TextUtils.isEmpty(processName)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(processName);
        return true;
    }
}
