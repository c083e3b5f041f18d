/*
 * Fades the bar's background from transparent to a target color as a scroll offset grows.
 * setScrollY is overridden without calling super, so the value only drives the color, and nothing
 * happens until setTargetColor is given a value other than -1. Each constructor runs
 * SimpleActionBar's private init and then this class's own, since private methods are not
 * overridden.
 */
package com.netease.lemon.ui.common;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.util.AttributeSet;

import com.netease.lemon.R;

public class TransparentActionBar extends SimpleActionBar {
    private ArgbEvaluator evaluator = new ArgbEvaluator();
    private int transparentColor;

    private int targetColor = -1;

    public TransparentActionBar(Context context) {
        super(context);
        init();
    }

    public TransparentActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TransparentActionBar(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        transparentColor = getResources().getColor(R.color.transparent);
    }

    public void setTargetColor(int color){
        targetColor = color;
    }

    @Override
    public void setScrollY(int scrollY) {
        if(targetColor != -1) {
            if (scrollY >= scrollRange) {
                setBackgroundColor(targetColor);
            } else if (scrollY <= 0) {
                setBackgroundColor(transparentColor);
            } else {
                // Blends each ARGB channel linearly; e.g. with scrollRange 200 and scrollY 50 the
                // fraction is 0.25, a quarter of the way to the target.
                setBackgroundColor((int) evaluator.evaluate(((float) scrollY) / ((float) scrollRange), transparentColor, targetColor));
            }
        }
    }
}
