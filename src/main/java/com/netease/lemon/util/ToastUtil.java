/*
 * Shows toasts through the application context, short or long, from a string or a resource id, and
 * reads the height of an activity's content view. getContentHeight reports 0 until that view has
 * been laid out.
 */
package com.netease.lemon.util;

import android.app.Activity;
import android.widget.Toast;

import com.netease.lemon.app.LemonApplication;

public class ToastUtil {
    public static int getContentHeight(Activity activity) {
        return activity.getWindow().findViewById(android.R.id.content).getHeight();
    }
    public static void showToast(String msg) {
        Toast.makeText(LemonApplication.getLemonApp(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastResource(int msgId) {
        Toast.makeText(LemonApplication.getLemonApp(), msgId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToastResource(int msgId) {
        Toast.makeText(LemonApplication.getLemonApp(), msgId, Toast.LENGTH_LONG).show();
    }
}
