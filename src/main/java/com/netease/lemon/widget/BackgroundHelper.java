/*
 * Sets a view's background drawable by SDK level: setBackground through BackgroundApi16 on Jelly
 * Bean (API 16) and later, setBackgroundDrawable before that.
 */
package com.netease.lemon.widget;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class BackgroundHelper {
    public static void setBackground(View v, Drawable d) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            BackgroundApi16.setBackground(v, d);
        } else {
            v.setBackgroundDrawable(d);
        }
    }
}
