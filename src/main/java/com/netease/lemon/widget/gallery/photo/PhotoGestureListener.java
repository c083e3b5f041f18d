package com.netease.lemon.widget.gallery.photo;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Taps and drags on a PhotoGallery: a single tap clicks it, a double tap zooms in or back, a drag
 * pans the zoomed picture.
 */
class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PhotoGallery view;

    PhotoGestureListener(PhotoGallery view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        view.performClick();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        view.toggleZoom(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        view.panBy(-distanceX, -distanceY);
        return true;
    }
}
