/*
 * Turns touches on a ZoomImageView into panning and pinch zoom. A one-finger drag translates the
 * image at once. A second finger records the pinch midpoint and distance, and each move posts a
 * ZoomByRatioTask to the handler. On release, a drag is pulled back inside the bounds that
 * fitToBounds set, and a pinch is raised to at least minScale through a ZoomToScaleTask.
 * fitToBounds should run first, because it sets minScale, the bounds and imgWidth and imgHeight.
 * The posted tasks read midPoint and update imgWidth and imgHeight.
 */
package com.netease.lemon.widget.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;

public class MultiTouchController {
    ZoomImageView imageView;
    /**
     * Current gesture: NONE, TOUCH for a one-finger drag, or TOUCH_ZOOM for a pinch.
     */
    private int mode;
    private static final int NONE = 0;
    private static final int TOUCH = 1;
    private static final int TOUCH_ZOOM = 2;
    private static final int MIN_DISTANCE = 10;
    private PointF lastPoint;
    /**
     * Pinch pivot in view coordinates, read by the posted zoom tasks.
     */
    PointF midPoint;
    private float lastDistance;
    private float minScale;
    /**
     * Records which gesture actually moved, so a release corrects only after a real drag or pinch.
     */
    private int pendingAction;
    /**
     * Displayed image size in pixels, multiplied by each applied zoom ratio in the tasks.
     */
    float imgWidth;
    float imgHeight;
    ZoomListener listener;
    private Handler handler;
    private int boundLeft;
    private int boundRight;
    private int boundTop;
    private int boundBottom ;

    public MultiTouchController(Context context, ZoomImageView imageView) {
        this.mode = 0;
        this.lastPoint = new PointF();
        this.midPoint = new PointF();
        this.lastDistance = 1.0F;
        this.pendingAction = 0;
        this.imageView = imageView;
        this.handler = new Handler();
    }

    public void setListener(ZoomListener listener) {
        this.listener = listener;
    }
    
    public void fitToBounds(int top, int bottom, int left, int right, float originalWidth, float originalHeight) {
        float scaledBitmapWidth;
        float scaledBitmapHeight;
        // First finds the image size when it fits the whole view with its aspect kept. A 2000x1000
        // original in a 1000x1000 view gives 1000x500.
        if (originalWidth / imageView.getWidth() > originalHeight/ imageView.getHeight()) {
            scaledBitmapWidth = imageView.getWidth();
            scaledBitmapHeight = imageView.getWidth() / originalWidth * originalHeight;
        } else {
            scaledBitmapHeight = imageView.getHeight();
            scaledBitmapWidth = imageView.getHeight() / originalHeight * originalWidth;
        }

        // Takes the larger per-axis scale, so the image covers the bounds on both axes. 1000x500
        // in 800x800 bounds gives scaleX 1 and scaleY 1.6, so scale is 1.6.
        float scaleX = 1, scaleY = 1, scale;
        if (scaledBitmapWidth < (right - left)) {
            scaleX = (right - left) / scaledBitmapWidth;
        }
        if (scaledBitmapHeight < (bottom - top)) {
            scaleY = (bottom - top) / scaledBitmapHeight;
        }
        scale = scaleX > scaleY ? scaleX : scaleY;
        
        Log.d("MultiTouchController", "width:" + scaledBitmapWidth + ",height:" + scaledBitmapHeight);
        Log.d("MultiTouchController", "scaleX:" + scaleX + ",scaleY:" + scaleY + ",scale:" + scale);
        // getScale is evaluated before zoomTo runs, so the old scale times the returned ratio is
        // the scale actually reached.
        minScale = imageView.getScale() * imageView.zoomTo(imageView.getScale() * scale, (left + right) / 2, (top + bottom) / 2);
        
        boundLeft = left;
        boundBottom = bottom;
        boundRight = right;
        boundTop = top;
        Log.d("MultiTouchController", "bLeft:" + boundLeft + ",bRight:" + boundRight+ ",bTop:" + boundTop+ ",bBottom:" + boundBottom);

        imgWidth = scaledBitmapWidth * scale;
        imgHeight = scaledBitmapHeight * scale;
        Log.d("MultiTouchController", "imgWidth:" + imgWidth + ",imgHeight:" + imgHeight);
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        MotionEventWrapper event = MotionEventWrapper.wrap(motionEvent);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            onPointerDown(event);
        } else if (action == MotionEventWrapper.actionPointerDown) {
            onSecondPointerDown(event);
        } else if (action == MotionEvent.ACTION_UP
                || action == MotionEventWrapper.actionPointerUp
                || action == MotionEvent.ACTION_CANCEL) {
            mode = NONE;
            // Mapping an empty rect gives where the matrix puts the bitmap origin; adding imgWidth
            // and imgHeight gives the far edges. Each edge past a bound moves back, so a left edge
            // at 150 against boundLeft 100 gives dx -50.
            if (pendingAction == TOUCH) {
                // pull the dragged image back inside the bounds
                RectF rect = new RectF();
                Matrix matrix = imageView.getImageViewMatrix();
                matrix.mapRect(rect);
                float dx = 0;
                float dy = 0;
                if (rect.left > boundLeft) {
                    dx = boundLeft - rect.left;
                } else if (rect.left + imgWidth < boundRight) {
                    dx = boundRight - rect.left - imgWidth;
                }
                
                if (rect.top > boundTop) {
                    dy = boundTop - rect.top;
                } else if (rect.top + imgHeight < boundBottom) {
                    dy = boundBottom - rect.top - imgHeight;
                }
                
                imageView.translateImage(dx, dy);
                // Keeps lastPoint in step with the correction just applied.
                lastPoint.set(lastPoint.x + dx, lastPoint.y + dy);
            } else if (pendingAction == TOUCH_ZOOM) {
                float scale = imageView.getScale();
                // Only the lower limit applies here; zoomTo still applies maxScale and recentres.
                if (scale < minScale) {
                    scale = minScale;
                }
                Log.d("MultiTouchController", "imgWidth:" + imgWidth + ",imgHeight:" + imgHeight + ",mImageView.getScale():" + imageView.getScale());
                handler.post(new ZoomToScaleTask(this, scale));
            }
            pendingAction = NONE;
        } else if (action == MotionEvent.ACTION_MOVE) {
            onPointerMove(event);
        }
        // Consumes every event, so the view's default touch handling never runs while the
        // controller is in use.
        return true;
    }

    private void onPointerDown(MotionEventWrapper event) {
        this.lastPoint.set(event.getX(), event.getY());
        this.mode = TOUCH;
    }

    private void onSecondPointerDown(MotionEventWrapper event) {
        // Fingers 10 pixels apart or less leave mode unchanged.
        this.lastDistance = getPointerDistance(event);
        if (this.lastDistance > MIN_DISTANCE) {
            computeMidPoint(this.midPoint, event);
            this.mode = TOUCH_ZOOM;
        }
    }

    /**
     * Drags apply at once. Pinch steps are posted as the ratio of the new distance to the previous
     * one, so 200 to 220 gives 1.1.
     */
    private void onPointerMove(MotionEventWrapper event) {
        float dxOrDistance;
        if (this.mode == TOUCH) {
            dxOrDistance = event.getX() - this.lastPoint.x;
            float dy = event.getY() - this.lastPoint.y;
            RectF rect = new RectF();
            Matrix matrix = imageView.getImageViewMatrix();
            // rect serves only the log line.
            matrix.mapRect(rect);
            Log.d("MultiTouchController", "dx:" + dxOrDistance + ",dy:" + dy+ ",rect.left:" + rect.left+ ", rect.top:" + rect.top);
            
            imageView.translateImage(dxOrDistance, dy);
            lastPoint.set(lastPoint.x + dxOrDistance, lastPoint.y + dy);
            pendingAction = TOUCH;
        } else if (this.mode == TOUCH_ZOOM) {
            dxOrDistance = getPointerDistance(event);
            if (dxOrDistance > MIN_DISTANCE) {
                pendingAction = TOUCH_ZOOM;
                float scale = dxOrDistance / this.lastDistance;
                Log.d("MultiTouchController", "imgWidth:" + imgWidth + ",imgHeight:" + imgHeight + ",scale:" + scale);
                handler.post(new ZoomByRatioTask(this, scale));
            }
            // Updated even below MIN_DISTANCE, so the next ratio is measured from this distance.
            lastDistance = dxOrDistance;
        }
    }

    /**
     * Distance between pointer indexes 0 and 1.
     */
    private float getPointerDistance(MotionEventWrapper event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(dx * dx + dy * dy);
    }

    private void computeMidPoint(PointF point, MotionEventWrapper event) {
        float midX = (event.getX(0) + event.getX(1)) / 2.0F;
        float midY = (event.getY(0) + event.getY(1)) / 2.0F;
        point.set(midX, midY);
    }
}
