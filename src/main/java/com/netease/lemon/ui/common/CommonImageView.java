/*
 * Image view that uses the small default image as its placeholder and, on fallback, removes itself
 * from the layout.
 */
package com.netease.lemon.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.netease.lemon.R;

/**
 * Class Name：CommonImageView
 * <p/>
 * Description：通用图片视图
 */
public class CommonImageView extends BaseImageView {

    public CommonImageView(Context context) {
        super(context);
    }

    public CommonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setDefaultImage() {
        setImageResource(R.drawable.default_image_small);
    }

    @Override
    public void showFallback() {
        // GONE rather than INVISIBLE, so the view also gives up its space in the parent.
        setVisibility(View.GONE);
    }

}
