package com.netease.lemon.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.netease.lemon.app.LemonApplication;

public class DisplayUtil {

    /**
     * How many 30dp portraits, each with its 5dp gap, fit in one row of the screen width after
     * 60dp of side space. At least one.
     */
    public static int getColumnCount() {
        Context context = LemonApplication.getLemonApp();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int free = dm.widthPixels - DensityUtils.dipToPx(context, 60);
        int count = free / DensityUtils.dipToPx(context, 35);
        return count > 0 ? count : 1;
    }
}
