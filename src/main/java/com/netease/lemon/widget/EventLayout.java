/*
 * Focusable layout that tints its background on touch down and turns it white on up or cancel,
 * then passes every event on unchanged.
 */
package com.netease.lemon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.netease.lemon.R;

public class EventLayout extends LinearLayout {
	public EventLayout(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		init(context);
	}

	public EventLayout(Context context, AttributeSet attr) {
		super(context, attr);
		init(context);
	}

	public EventLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.setFocusable(true);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Done in dispatch so the tint changes even when a child handles the touch. getAction is
		// compared unmasked, so secondary-pointer actions match no case.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setBackgroundResource(R.color.event_bottom_bar_bg);
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundResource(R.color.white);
			break;
		}

		return super.dispatchTouchEvent(ev);
	}
}
