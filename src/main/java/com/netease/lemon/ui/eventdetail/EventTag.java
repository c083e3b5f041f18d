/*
 * A TextView styled as a small tag. Each constructor calls initView, which sets a 25dp height,
 * horizontal padding from eight_dp, centered text and a 13sp text size. setTagStyle then picks the
 * text color, string and background for a TagStyle.
 */
package com.netease.lemon.ui.eventdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.util.DensityUtils;

public class EventTag extends TextView {

    public EventTag(Context context) {
        super(context);
        initView();
    }

    public EventTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EventTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // The dimension resource arrives in pixels as a float and is truncated to an int.
        final int padding = (int) getResources().getDimension(R.dimen.eight_dp);
        setHeight(DensityUtils.dip2px(getContext(), 25));
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    }

    public void setTagStyle(TagStyle style) {
        // Only mytreat gets the orange style, and every other TagStyle value falls to the default
        // green style. A null style throws NullPointerException, as any switch on a null enum
        // does.
        switch (style) {
            case mytreat:
                setTextColor(getResources().getColor(R.color.orange_1));
                setText(R.string.his_treat);
                setBackgroundResource(R.drawable.shape_event_tag_mytreat);
                break;
            default:
                setTextColor(getResources().getColor(R.color.green_deep_1));
                setText(R.string.aa);
                setBackgroundResource(R.drawable.shape_event_tag_aa);
                break;
        }
    }
}
