/*
 * Wraps a MotionEvent behind one interface. A static reflective probe looks for getPointerCount
 * and for the pointer down and up action constants. wrap then returns the multi-pointer subclass
 * only when getPointerCount was found.
 */
package com.netease.lemon.widget.zoom;

import android.view.MotionEvent;

public class MotionEventWrapper {
	public static final boolean multiTouchSupported;
	public static final int actionPointerDown;
	public static final int actionPointerUp;
	protected MotionEvent event;
	static {
		boolean mblnMultiTouchSupported;
		try {
			MotionEvent.class.getMethod("getPointerCount");
			mblnMultiTouchSupported = true;
		} catch (Exception ignored) {
			mblnMultiTouchSupported = false;
		}
		multiTouchSupported = mblnMultiTouchSupported;

		// Defaults, kept unless the platform constants can be read.
		int mintActionPointerDown = 5;
		int mintActionPointerUp = 6;
		
		if (multiTouchSupported) {
			try {
				mintActionPointerDown = MotionEvent.class.getField("ACTION_POINTER_DOWN").getInt(null);
				mintActionPointerUp = MotionEvent.class.getField("ACTION_POINTER_UP").getInt(null);
			} catch (Exception ignored) {
				// keep the values read so far
			}
		}
		actionPointerDown = mintActionPointerDown;
		actionPointerUp = mintActionPointerUp;
	}

	public MotionEventWrapper(MotionEvent event) {
		this.event = event;
	}

	public static MotionEventWrapper wrap(MotionEvent event) {
		return multiTouchSupported ? new MultiPointerEvent(event)
				: new MotionEventWrapper(event);
	}

	public int getAction() {
		return this.event.getAction();
	}

	public float getX() {
		return this.event.getX();
	}

	public float getY() {
		return this.event.getY();
	}

	/**
	 * Returns 0 for every index, so with this wrapper the controller measures a pointer distance
	 * of 0 and never starts a pinch.
	 */
	public float getX(int pointerIndex) {
		return 0.0F;
	}

	public float getY(int pointerIndex) {
		return 0.0F;
	}
}
