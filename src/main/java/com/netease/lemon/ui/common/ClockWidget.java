/*
 * Analog clock drawn from four bitmap resources: a dial, a center cap, and hour and minute hands,
 * all placed around the dial's midpoint. setTime stores a target time and starts one 500 ms
 * Scroller per hand, running from a base angle to that target. onDraw reads both scrollers on each
 * frame, rotates the canvas for each hand and invalidates again until both are finished. The view
 * always measures to the dial's intrinsic size, and its drawables and scrollers are dropped on
 * detach and rebuilt on attach.
 */
package com.netease.lemon.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.netease.lemon.R;

/**
 * Class Name：ClockWidget
 * <p/>
 * Description：时钟控件
 */
public class ClockWidget extends View {

    private BitmapDrawable dialDrawable;
    private BitmapDrawable centerDrawable;
    private BitmapDrawable hourHandDrawable;
    private BitmapDrawable minuteHandDrawable;

    private int dialWidth;
    private int dialHeight;
    private int centerX;
    private int centerY;

    private int drawWidth;
    private int drawHeight;

    /**
     * hour and minute hold the time last passed to setTime; prevHour and prevMinute hold the
     * values those two had before that call.
     */
    private int hour;
    private int minute;
    private int prevHour;
    private int prevMinute;

    private Scroller hourScroller;
    private Scroller minuteScroller;

    /**
     * Last angle applied to each hand. onDraw updates these only while a scroller is running, so a
     * finished hand keeps its final angle.
     */
    private float hourRotation;
    private float hourBaseAngle;
    private float minuteRotation;
    private float minuteBaseAngle;

    public ClockWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawables(context);
    }

    public ClockWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables(context);
    }

    public ClockWidget(Context context) {
        super(context);
        initDrawables(context);
    }

    private void initDrawables(Context context) {
        Resources res = context.getResources();
        dialDrawable = new BitmapDrawable(res, BitmapFactory.decodeResource(res, R.drawable.ic_dial));
        centerDrawable = new BitmapDrawable(res, BitmapFactory.decodeResource(res, R.drawable.ic_clock_center));
        hourHandDrawable = new BitmapDrawable(res, BitmapFactory.decodeResource(res, R.drawable.ic_hour_pointer));
        minuteHandDrawable = new BitmapDrawable(res, BitmapFactory.decodeResource(res, R.drawable.ic_minute_pointer));

        dialWidth = dialDrawable.getIntrinsicWidth();
        dialHeight = dialDrawable.getIntrinsicHeight();

        centerX = dialWidth / 2;
        centerY = dialHeight / 2;

        hourScroller = new Scroller(context);
        minuteScroller = new Scroller(context);
    }


    //更新时间
    public void setTime(int hour, int minute, boolean animated) {

        // The flag only chooses the base angle; both branches start the same 500 ms scroll below.
        // The hour hand turns 30 degrees per hour plus 0.5 per minute, so 3:30 gives 105. The
        // minute hand turns 6 per minute, so 30 gives 180.
        if (!animated) {
            //以钟表的起始时间来计算基准角度
            hourBaseAngle = this.hour * 30 + this.minute / 60.0f * 30;
            minuteBaseAngle = this.minute * 6;
        } else {
            //上一次钟表的终了时间成为这一次钟表的起始时间
            hourBaseAngle = prevHour * 30 + prevMinute / 60.0f * 30;
            minuteBaseAngle = prevMinute * 6;
        }

        prevHour = this.hour;
        prevMinute = this.minute;
        this.hour = hour;
        this.minute = minute;

        // Adding 360 before the remainder keeps the turn clockwise when the target angle is below
        // the base: base 350 and target 10 give 20. The int cast below drops fractions, so an hour
        // delta of 97.5 scrolls 97.
        float deltaHour = (hour * 30 + minute / 60.0f * 30 - hourBaseAngle + 360) % 360f;
        float deltaMinute = (minute * 6 - minuteBaseAngle + 360) % 360f;

        // Each scroller's x runs from 0 to its delta over 500 ms, and onDraw adds it to the base
        // angle.
        hourScroller.startScroll(0, 0, (int) deltaHour, 0, 500);
        minuteScroller.startScroll(0, 0, (int) deltaMinute, 0, 500);

        invalidate();
    }

    //绘图
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制表盘
        dialDrawable.setBounds(0, 0, dialWidth, dialHeight);
        dialDrawable.draw(canvas);

        //绘制中心
        drawWidth = centerDrawable.getIntrinsicWidth();
        drawHeight = centerDrawable.getIntrinsicHeight();
        int left = centerX - drawWidth / 2;
        int top = centerY - drawHeight / 2;
        int right = centerX + drawWidth / 2;
        int bottom = centerY + drawHeight / 2;
        centerDrawable.setBounds(left, top, right, bottom);
        centerDrawable.draw(canvas);

        //绘制时针
        canvas.save();
        if (hourScroller != null && hourScroller.computeScrollOffset()) {
            hourRotation = hourBaseAngle + hourScroller.getCurrX();
        }
        canvas.rotate(hourRotation, centerX, centerY);

        drawWidth = hourHandDrawable.getIntrinsicWidth();
        drawHeight = hourHandDrawable.getIntrinsicHeight();
        left = centerX - drawWidth / 2;
        // The hand's bounds end at the pivot and extend upward, so at rotation 0 the hand points
        // to twelve, and rotating the canvas about the pivot turns it.
        top = centerY - drawHeight;
        right = centerX + drawWidth / 2;
        bottom = centerY;
        hourHandDrawable.setBounds(left, top, right, bottom);
        hourHandDrawable.draw(canvas);

        canvas.restore();

        //绘制分针
        canvas.save();
        if (minuteScroller != null && minuteScroller.computeScrollOffset()) {
            minuteRotation = minuteBaseAngle + minuteScroller.getCurrX();
        }
        canvas.rotate(minuteRotation, centerX, centerY);

        drawWidth = minuteHandDrawable.getIntrinsicWidth();
        drawHeight = minuteHandDrawable.getIntrinsicHeight();
        left = centerX - drawWidth / 2;
        top = centerY - drawHeight;
        right = centerX + drawWidth / 2;
        bottom = centerY;
        minuteHandDrawable.setBounds(left, top, right, bottom);
        minuteHandDrawable.draw(canvas);

        canvas.restore();

        //是否需要继续绘制
        if (!hourScroller.computeScrollOffset() && !minuteScroller.computeScrollOffset()) {
            hourScroller.forceFinished(true);
            minuteScroller.forceFinished(true);
        } else {
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are ignored; the view is always the dial's intrinsic size.
        setMeasuredDimension(dialWidth, dialHeight);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The drawables are null only after a detach, so reattaching rebuilds them along with
        // fresh scrollers, which also drops any unfinished animation.
        if (dialDrawable == null) {
            initDrawables(getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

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
