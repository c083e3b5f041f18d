/*
 * Wraps View.setBackground, which exists from API level 16; BackgroundHelper calls it only on such
 * devices.
 */
package com.netease.lemon.widget;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.view.View;

@TargetApi(16)
class BackgroundApi16 {
    public static void setBackground(View v, Drawable d) {
        v.setBackground(d);
    }
}
