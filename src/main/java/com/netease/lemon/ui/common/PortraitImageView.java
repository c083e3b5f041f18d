/*
 * Circular image view for portraits that shows a default person icon when no image is set. Each
 * constructor calls initPaint, which sets the icon only if no drawable exists yet. reset always
 * restores the icon after the parent's reset.
 */
package com.netease.lemon.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.lemon.R;

public class PortraitImageView extends CircleImageView {

    public PortraitImageView(Context context) {
        super(context);
        initPaint();
    }

    public PortraitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PortraitImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    @Override
    public void initPaint() {
        // 设置默认图标
        if (getDrawable() == null) {
            setImageResource(R.drawable.ic_default_persons);
        }
    }

    @Override
    public void reset() {
        super.reset();
        // 设置默认图标
        setImageResource(R.drawable.ic_default_persons);
    }
}
