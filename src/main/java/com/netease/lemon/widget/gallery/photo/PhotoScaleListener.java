/*
 * Each pinch step multiplies the picture's current scale by that step's factor and zooms around
 * the focus, so scale 1.5 and factor 1.2 give 1.8.
 */
package com.netease.lemon.widget.gallery.photo;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom on a PhotoGallery, around the pinch centre.
 */
class PhotoScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final PhotoGallery view;

    PhotoScaleListener(PhotoGallery view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.zoomAt(view.getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        // Returning true lets the detector measure the next factor from this step.
        return true;
    }
}
