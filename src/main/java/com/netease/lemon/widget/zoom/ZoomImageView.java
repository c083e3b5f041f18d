/*
 * MatrixImageView that hands touch events to a MultiTouchController once zoom is enabled, and
 * exposes the controller's bounds fitting and listener. Call setZoomEnabled(true) first: it
 * creates the controller that fitToBounds calls, and it replaces any earlier controller along with
 * that controller's listener.
 */
package com.netease.lemon.widget.zoom;

import android.content.Context;
import android.view.MotionEvent;

public class ZoomImageView extends MatrixImageView {
	private MultiTouchController touchController;
	private boolean zoomEnabled = false;
	public ZoomImageView(Context context) {
		super(context);
	}
	
	public void setZoomEnabled(boolean zoomEnable) {
	    this.zoomEnabled = zoomEnable;
	    // Disabling keeps the controller, but the flag checks stop it getting events or listeners.
	    if (zoomEnabled) {
           touchController = new MultiTouchController(getContext(), this);
        }
	}
	
	public void fitToBounds(int top, int bottom, int left, int right, float originalWidth, float originalHeight) {
		touchController.fitToBounds(top, bottom, left, right, originalWidth, originalHeight);
	}
	
	public void translateImage(float x, float y) {
		super.translateBy(x, y);
	}

	public void setOnImageZoomCb(ZoomListener cb) {
	    if (zoomEnabled && touchController != null) {
	        touchController.setListener(cb);
	    }
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    if (zoomEnabled && touchController != null) {
	        return touchController.onTouchEvent(event);
	    }
	    return super.onTouchEvent(event);
	}
}
