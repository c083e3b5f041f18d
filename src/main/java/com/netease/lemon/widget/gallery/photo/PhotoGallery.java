package com.netease.lemon.widget.gallery.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.netease.lemon.widget.zoom.MatrixImageView;

/**
 * Zoomable picture of one gallery page. Pinch or double tap zooms, a drag pans the zoomed
 * picture, a single tap is a click. canScrollLeft and canScrollRight tell GalleryViewPager whether
 * the left or right edge of the picture is on screen, so a further swipe may turn the page.
 */
public class PhotoGallery extends MatrixImageView {

    private static final float DOUBLE_TAP_SCALE = 2f;

    public boolean canScrollLeft = true;
    public boolean canScrollRight = true;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public PhotoGallery(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new PhotoGestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new PhotoScaleListener(this));
    }

    /**
     * True while the picture is shown at its fitted size, with no zoom of the user's.
     */
    public boolean isScaled() {
        return getScale() <= 1.01f;
    }

    /**
     * Back to the fitted size, centred.
     */
    public void reset() {
        suppMatrix.reset();
        setImageMatrix(getImageViewMatrix());
        updateEdges();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm == null) {
            super.setImageBitmap(null);
        } else {
            // Fits the new picture to the view and drops the zoom of the previous one.
            setBitmap(bm, true);
        }
        updateEdges();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateEdges();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // A pinch that ends below the fitted size springs back to it.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getScale() < 1f) {
            reset();
        }
        return true;
    }

    void zoomAt(float scale, float x, float y) {
        if (getDrawable() == null) {
            return;
        }
        zoomTo(scale, x, y);
        updateEdges();
    }

    void toggleZoom(float x, float y) {
        if (isScaled()) {
            zoomAt(DOUBLE_TAP_SCALE, x, y);
        } else {
            reset();
        }
    }

    void panBy(float dx, float dy) {
        if (getDrawable() == null || isScaled()) {
            return;
        }
        translateBy(dx, dy);
        // Snaps back so no gap shows beside the picture.
        centerImage(true, true);
        updateEdges();
    }

    private void updateEdges() {
        if (bitmapHolder.getBitmap() == null || getWidth() <= 0) {
            canScrollLeft = true;
            canScrollRight = true;
            return;
        }
        RectF rect = new RectF(0f, 0f, bitmapHolder.getBitmap().getWidth(), bitmapHolder.getBitmap().getHeight());
        getImageViewMatrix().mapRect(rect);
        canScrollLeft = rect.left >= -1f;
        canScrollRight = rect.right <= getWidth() + 1f;
    }
}
