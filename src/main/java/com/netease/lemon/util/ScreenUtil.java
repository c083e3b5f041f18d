/*
 * Computes and caches a content width: the screen width in pixels minus 168 dp of fixed spacing,
 * using the application context taken when the class loads.
 */
package com.netease.lemon.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.netease.lemon.app.LemonApplication;

public class ScreenUtil {
    public static int cachedWidth = 0;
    /**
     * Read once at class load, so the application object must exist before ScreenUtil is first
     * used.
     */
    public static Context context = LemonApplication.getLemonApp();

    public static int getCachedWidth() {
        // 0 marks not computed; once set, the width is kept for the process.
        if (cachedWidth != 0) {
            return cachedWidth;
        }
        else {
            cachedWidth = computeWidth();
            return cachedWidth;
        }
    }

    public static int computeWidth() {
        // E.g. 1080 px wide at density 3: the 168 dp is about 504 px, leaving about 576.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // screen width minus fixed horizontal spacing given in dp
        return dm.widthPixels  - DensityUtils.dipToPx(context, 60) - DensityUtils.dipToPx(context, 72) - DensityUtils.dipToPx(context, 16) - DensityUtils.dipToPx(context, 20);
    }
}
