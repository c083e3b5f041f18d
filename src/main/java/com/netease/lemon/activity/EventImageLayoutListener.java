/*
 * Sets the event poster's height to keep the image's aspect ratio once a drawable has been set. It
 * waits through layout passes until the poster has a drawable. It then removes itself, so the
 * resize runs once.
 */
package com.netease.lemon.activity;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class EventImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final EventMoreDetailActivity activity;

    EventImageLayoutListener(EventMoreDetailActivity activity) {
        this.activity = activity;
    }

    public void onGlobalLayout() {
        if (activity.posterView.getDrawable() != null) {
            activity.posterView.getViewTreeObserver().removeGlobalOnLayoutListener(activity.layoutListener);
            Drawable drawable = activity.posterView.getDrawable();
            int imageWidth = drawable.getIntrinsicWidth();
            int imageHeight = drawable.getIntrinsicHeight();
            int layoutWidth = activity.posterView.getWidth();
            // Width 1080 with a 400 by 300 image gives 1080 / 400 * 300 = 810 pixels.
            int layoutHeight = (int) (layoutWidth * 1.0 / imageWidth * imageHeight);
            ViewGroup.LayoutParams layoutParams = activity.posterView.getLayoutParams();
            layoutParams.height = layoutHeight;
            activity.posterView.requestLayout();
        }
    }
}
