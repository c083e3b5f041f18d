/*
 * Records the title bar's measured height just before the first draw, schedules a
 * ScrollUpdateRunnable 200 ms later, and then removes itself so later frames skip this work.
 */
package com.netease.lemon.activity;

import android.os.Handler;
import android.view.ViewTreeObserver;

class ImageDragZoomPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final ActivityImageDragZoom activity;

    ImageDragZoomPreDrawListener(ActivityImageDragZoom activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        activity.titleBarHeight = activity.titleBar.getHeight();
        Handler handler = new Handler();
        Runnable r = new ScrollUpdateRunnable(this);
        handler.postDelayed(r, 200);
        activity.container.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
