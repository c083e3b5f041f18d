package com.netease.lemon.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the screen of the given context.
 */
public class DensityUtils {

    public static int dipToPx(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * Same conversion as dipToPx.
     */
    public static int dpToPx(Context context, float dp) {
        return dipToPx(context, dp);
    }
}
