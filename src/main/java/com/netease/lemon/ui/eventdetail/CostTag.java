/*
 * Shows a number next to a cost icon. Every constructor builds one child TextView. setNumber
 * writes its text, and setMode restyles the icon, text colour, background and padding for one of
 * three cost states. The two setters are independent, so callers set both. Until setMode runs, the
 * text has no icon and this class sets no background.
 */
package com.netease.lemon.ui.eventdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.util.DensityUtils;

/**
 * 费用显示标签
 */
public class CostTag extends RelativeLayout {
    /**
     * The only child view. It is created in initView, so it exists as soon as any constructor
     * returns.
     */
    private TextView numberView;

    public CostTag(Context context) {
        super(context);
        initView();
    }

    public CostTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CostTag(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        numberView = new TextView(getContext());
        numberView.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.four_dp));
        numberView.setGravity(Gravity.CENTER_VERTICAL);
        numberView.setTextSize(11.0f);
        addView(numberView);

        // Centers the single child inside the tag.
        setGravity(Gravity.CENTER);
    }

    public void setNumber(int number) {
        numberView.setText(String.valueOf(number));
    }

    /**
     * Needs a non-null mode, because a switch on a null enum throws NullPointerException. A value
     * that matches no case falls to default and changes nothing.
     */
    public void setMode(CostMode mode) {
        int defaultPadding = DensityUtils.dipToPx(getContext(), 7);
        int rightPadding = DensityUtils.dipToPx(getContext(), 26);
        switch (mode) {
            case noCost:
                numberView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cost_empty, 0, 0, 0);
                numberView.setTextColor(getResources().getColor(R.color.light_gray));
                setBackgroundResource(R.drawable.bg_costtag_nocost);
                setPadding(defaultPadding, 0, defaultPadding, 0);
                break;
            case costOfMe:
                numberView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cost, 0, 0, 0);
                numberView.setTextColor(getResources().getColor(R.color.orange_2));
                setBackgroundResource(R.drawable.selector_costtag_bg);
                // Only costOfMe pairs the selector background with the wider right padding (26
                // rather than 7 passed to dipToPx). The other two modes pad both sides equally.
                setPadding(defaultPadding, 0, rightPadding, 0);
                break;
            case costOfOthers:
                numberView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cost, 0, 0, 0);
                numberView.setTextColor(getResources().getColor(R.color.orange_2));
                setBackgroundResource(R.drawable.bg_costtag_others);
                setPadding(defaultPadding, 0, defaultPadding, 0);
                break;
            default:
                break;
        }
    }
}
