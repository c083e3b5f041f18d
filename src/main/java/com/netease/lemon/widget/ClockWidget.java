/*
 * Analog clock view that draws a dial, a centre piece and hour and minute hands from fixed
 * drawables, and always measures itself to the dial's intrinsic size. setTime records the new time
 * and starts two 500 ms Scrollers whose offsets are clockwise sweeps in degrees. onDraw adds each
 * offset to its start angle, rotates the canvas around the dial centre, and keeps invalidating
 * until both scrollers finish. Drawables and scrollers are dropped on detach and rebuilt on the
 * next attach.
 */
package com.netease.lemon.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.netease.lemon.R;

public class ClockWidget extends View {
	private BitmapDrawable dialDrawable; // 钟表背景
	private BitmapDrawable centerDrawable; // 指针中央部分，即底座
	private BitmapDrawable hourHandDrawable; // 时针
	private BitmapDrawable minuteHandDrawable; // 分针

	private int centerX; // 表盘中心
	private int centerY; // 表盘中心
	private int dialWidth; // 表盘宽度
	private int dialHeight; // 表盘高度
	private int drawWidth; // 遍历表盘部件时的当前宽度
	private int drawHeight; // 遍历表盘部件时的当前高度

	private int hour;
	private int minute;
	/**
	 * lastHour and lastMinute hold hour and minute as they were before the latest setTime call.
	 */
	private int lastHour;
	private int lastMinute;
	/**
	 * Start angles of the current sweep in degrees, measured clockwise from 12 o'clock.
	 */
	private float hourAngle;
	private float minuteAngle;
	/**
	 * The angles actually drawn; they change only while a scroller is running and otherwise keep
	 * their last value.
	 */
	private float hourRotation;
	private float minuteRotation;
	private Scroller hourScroller;
	private Scroller minuteScroller;

	public ClockWidget(Context context) {
		super(context);
		initDrawables(context);
	}

	public ClockWidget(Context context, AttributeSet attr) {
		super(context, attr);
		initDrawables(context);
	}

	public ClockWidget(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		initDrawables(context);
	}

	private void initDrawables(Context context) {
		Resources res = context.getResources();
		dialDrawable = new BitmapDrawable(res, BitmapFactory.decodeResource(
				res, R.drawable.ic_dial));
		centerDrawable = new BitmapDrawable(res, BitmapFactory.decodeResource(
				res, R.drawable.ic_clock_center));
		hourHandDrawable = new BitmapDrawable(res, BitmapFactory
				.decodeResource(res, R.drawable.ic_hour_pointer));
		minuteHandDrawable = new BitmapDrawable(res, BitmapFactory
				.decodeResource(res, R.drawable.ic_minute_pointer));
		dialWidth = dialDrawable.getIntrinsicWidth();
		dialHeight = dialDrawable.getIntrinsicHeight();
		centerX = dialWidth / 2;
		centerY = dialHeight / 2;
		hourScroller = new Scroller(context);
		minuteScroller = new Scroller(context);
	}

	public void setTime(int hour, int minute, boolean animation) {
		if (!animation) {
			// Without animation the sweep starts from the previously set time: 3:30 gives 3*30 +
			// 30/60*30 = 105 degrees for the hour hand and 30*6 = 180 for the minute hand.
			hourAngle = this.hour * 30 + this.minute / 60f * 30;
			minuteAngle = this.minute * 6;
		} else {
			// With animation the start comes from lastHour and lastMinute, which at this point
			// still hold the time from before the previous call, because they are updated only
			// below.
			hourAngle = lastHour * 30 + lastMinute / 60f * 30;
			minuteAngle = lastMinute * 6;
		}
		lastHour = this.hour;
		lastMinute = this.minute;
		this.hour = hour;
		this.minute = minute;

		// Adding 360 before the modulo keeps the sweep clockwise and below 360: moving the minute
		// hand from 330 to 30 degrees gives (30 - 330 + 360) % 360 = 60.
		float hourAngy = (hour * 30 + minute / 60f * 30 - hourAngle + 360) % 360;
		float minuteAngy = (minute * 6 - minuteAngle + 360) % 360;
		// The int cast drops fractional degrees, so a 7.5 degree hour sweep animates only 7.
		hourScroller.startScroll(0, 0, (int) hourAngy, 0, 500);
		minuteScroller.startScroll(0, 0, (int) minuteAngy, 0, 500);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		dialDrawable.setBounds(0, 0, dialWidth, dialHeight);
		dialDrawable.draw(canvas);
		drawWidth = centerDrawable.getIntrinsicWidth();
		drawHeight = centerDrawable.getIntrinsicHeight();
		centerDrawable.setBounds(centerX - drawWidth / 2, centerY - drawHeight
				/ 2, centerX + drawWidth / 2, centerY + drawHeight / 2);
		centerDrawable.draw(canvas);
		// save and restore confine each hand's rotation, so later parts are drawn unrotated.
		canvas.save();

		// 绘制时针
		if (hourScroller != null && hourScroller.computeScrollOffset()) {
			hourRotation = hourAngle + hourScroller.getCurrX();
		}
		canvas.rotate(hourRotation, centerX, centerY);
		drawWidth = hourHandDrawable.getIntrinsicWidth();
		drawHeight = hourHandDrawable.getIntrinsicHeight();
		// The hand spans from the centre upwards, so rotation 0 points it at 12 and Canvas.rotate
		// turns it clockwise.
		hourHandDrawable.setBounds(centerX - drawWidth / 2, centerY
				- drawHeight, centerX + drawWidth / 2, centerY);
		hourHandDrawable.draw(canvas);
		canvas.restore();

		// 绘制分针
		canvas.save();
		if (minuteScroller != null && minuteScroller.computeScrollOffset()) {
			minuteRotation = minuteAngle + minuteScroller.getCurrX();
		}
		canvas.rotate(minuteRotation, centerX, centerY);
		drawWidth = minuteHandDrawable.getIntrinsicWidth();
		drawHeight = minuteHandDrawable.getIntrinsicHeight();
		minuteHandDrawable.setBounds(centerX - drawWidth / 2, centerY
				- drawHeight, centerX + drawWidth / 2, centerY);
		minuteHandDrawable.draw(canvas);
		canvas.restore();

		// computeScrollOffset also advances the scrollers. While either is still running another
		// frame is requested; otherwise both are marked finished.
		if (hourScroller.computeScrollOffset()
				|| minuteScroller.computeScrollOffset()) {
			invalidate();
		} else {
			hourScroller.forceFinished(true);
			minuteScroller.forceFinished(true);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The parent's measure spec is overridden, so the view is always exactly the dial's
		// intrinsic size.
		setMeasuredDimension(dialWidth, dialHeight);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Rebuilds what onDetachedFromWindow cleared. hour, minute and the rotation fields
		// survive, so the hands reappear at their last angles.
		if (dialDrawable == null || hourScroller == null) {
			initDrawables(getContext());
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// After detach all drawables and scrollers are null. onDraw and setTime dereference them,
		// so onAttachedToWindow recreates them when the view is attached again.
		if (dialDrawable != null) {
			dialDrawable = null;
		}
		if (centerDrawable != null) {
			centerDrawable = null;
		}
		if (hourHandDrawable != null) {
			hourHandDrawable = null;
		}
		if (minuteHandDrawable != null) {
			minuteHandDrawable = null;
		}
		if (hourScroller != null) {
			hourScroller = null;
		}
		if (minuteScroller != null) {
			minuteScroller = null;
		}
	}
}
