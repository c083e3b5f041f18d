/*
 * Decides, for each touch event, whether ViewPager paging may handle it, using the shared
 * GalleryConfig, and reports taps to a listener. When config.canPagerScroll() is true, events go
 * straight to ViewPager. Otherwise only drags that move away from an edge flagged in config get
 * through. Both touch handlers record the down position on ACTION_DOWN and test it against the
 * release position on ACTION_UP to detect a tap. config must be assigned before the first touch
 * event, because both handlers dereference it.
 */
package com.netease.lemon.ui.personhome.gallery.gallerywidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.netease.lemon.ui.personhome.gallery.view.GalleryConfig;

public class GalleryViewPager extends ViewPager {

	/**
	 * Set on ACTION_DOWN by computeTouchDelta and read by later MOVE and UP events to measure the
	 * drag.
	 */
	PointF downPoint;
	/**
	 * Written on ACTION_DOWN by both handlers and read on ACTION_UP by the tap test.
	 */
	private float downX;
	private float downY;

	/**
	 * Read on every event for canPagerScroll, atLeftEdge and atRightEdge, and passed unchanged to
	 * the click listener.
	 */
	public GalleryConfig config;

	protected OnItemClickListener itemClickListener;

	public GalleryViewPager(Context context) {
		super(context);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns {dx, dy} of the first pointer relative to downPoint for MOVE and UP, and null for
	 * DOWN and any other action. For example, down at (100,50) and move to (70,52) gives {-30, 2}.
	 */
	@TargetApi(5)
	private float[] computeTouchDelta(MotionEvent motionEvent) {
		switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downPoint = new PointF(motionEvent.getX(0), motionEvent.getY(0));
			break;

		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			PointF curP = new PointF(motionEvent.getX(0), motionEvent.getY(0));
			float dx = curP.x - downPoint.x;
			float dy = curP.y - downPoint.y;
			return new float[] { dx, dy };
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = false;
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			float releaseX = ev.getX();
			float releaseY = ev.getY();
			if (isClickGesture(downX, releaseX, downY, releaseY)) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(config, getCurrentItem());
				}
			} else
				super.onTouchEvent(ev);
		}
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		}
		// On ACTION_DOWN this is null, so the last branch below lets the gesture start reach
		// ViewPager whenever either edge flag is set.
		float[] delta = computeTouchDelta(ev);
		if (config.canPagerScroll()) {
			result = super.onTouchEvent(ev);
		} else if (delta != null && config.atRightEdge && delta[0] < 0) {
			result = super.onTouchEvent(ev);
		} else if (delta != null && config.atLeftEdge && delta[0] > 0) {
			result = super.onTouchEvent(ev);
		} else if (delta == null && (config.atLeftEdge || config.atRightEdge)) {
			result = super.onTouchEvent(ev);
		}
		return result;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			float releaseX = ev.getX();
			float releaseY = ev.getY();
			if (isClickGesture(downX, releaseX, downY, releaseY)) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(config, getCurrentItem());
				}
			} else
				super.onInterceptTouchEvent(ev);
		}
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		}
		float[] delta = computeTouchDelta(ev);
		if (config.canPagerScroll()) {
			// An exception thrown by ViewPager's intercept is caught here and treated as not
			// intercepting.
			try {
				result = super.onInterceptTouchEvent(ev);
			} catch (Exception e) {
				result = false;
			}
		} else if (delta != null && config.atRightEdge && delta[0] < 0) {
			result = super.onInterceptTouchEvent(ev);
		} else if (delta != null && config.atLeftEdge && delta[0] > 0) {
			result = super.onInterceptTouchEvent(ev);
		} else if (delta == null && (config.atLeftEdge || config.atRightEdge)) {
			result = super.onInterceptTouchEvent(ev);
		}
		return result;
	}

	/**
	 * Both axes must move 5 px or less. Down (10,10) and up (14,15) gives dx 4 and dy 5, which
	 * counts as a tap. Up (16,10) gives dx 6, which does not.
	 */
	private boolean isClickGesture(float downX, float releaseX, float downY, float releaseY) {
		float dx = Math.abs(downX - releaseX);
		float dy = Math.abs(downY - releaseY);
		if (dx > 5 || dy > 5)
			return false;
		return true;
	}

	/**
	 * 设置单击事件监听
	 * 
	 * @param itemClickListener
	 *            事件监听
	 */
	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
}
