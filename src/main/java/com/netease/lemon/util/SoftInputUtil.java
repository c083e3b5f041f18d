/*
 * Sets an activity's window to keep the soft keyboard always shown or always hidden.
 * setSoftInputMode replaces the whole mode value, so any adjust flag set earlier on that window is
 * replaced too.
 */
package com.netease.lemon.util;

import android.app.Activity;
import android.view.WindowManager;

public class SoftInputUtil {

    /**
     * 保持软键盘一直显示状态
     * @param activity 当前Activity 
     */
    public static void keepSoftInputVisible(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 保持键盘一直隐藏状态
     */
    public static void keepSoftInputHidden(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
