/*
 * Builds, in code, one horizontal row of fixed height: an icon, a hint label, a content text that
 * fills the remaining width, and an expand arrow, all centred vertically. Setters fill the icon,
 * hint and content, and getContent reads back the content text.
 */
package com.netease.lemon.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;

public class EventConditionView extends LinearLayout {
    private ImageView iconView;
    private TextView hintView;
    private TextView contentView;
    private ImageView expandArrowView;

    public EventConditionView(Context context) {
        super(context);
        init();
    }

    /**
     * Adds four new children on each call; the constructor calls it once.
     */
    public void init() {
        // One margin size from resources serves as the left margin of the icon, hint and content;
        // the arrow gets none.
        int dimension = getContext().getResources().getDimensionPixelSize(R.dimen.event_condition_view_margin);

        // The row sets its own full-width params with a fixed height taken from resources.
        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.event_condition_view_height)));
        this.setGravity(Gravity.CENTER_VERTICAL);

        iconView = new ImageView(getContext());
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ivParams.setMargins(dimension, 0, 0, 0);
        iconView.setLayoutParams(ivParams);

        this.addView(iconView);

        hintView = new TextView(getContext());
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(dimension, 0, 0, 0);
        hintView.setLayoutParams(titleParams);
        this.addView(hintView);

        contentView = new TextView(getContext());
        // MATCH_PARENT with weight 1 lets the content take the width left by the icon and hint,
        // keeping the arrow at the right end.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

        contentParams.setMargins(dimension, 0, 0, 0);
        contentView.setLayoutParams(contentParams);
        contentView.setGravity(Gravity.RIGHT);
        // Single line with end ellipsis truncates long content before it reaches the arrow.
        contentView.setSingleLine(true);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        this.addView(contentView);

        expandArrowView = new ImageView(getContext());
        LinearLayout.LayoutParams expandArrowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        expandArrowView.setLayoutParams(expandArrowParams);
        expandArrowView.setImageResource(R.drawable.ic_expand);
        this.addView(expandArrowView);
    }

    public void setIconRes(int iconRes) {
        iconView.setImageResource(iconRes);
    }

    public void setHintRes(int hint) {
        // hintView is never given text here, so this hint is what it shows.
        hintView.setHint(hint);
    }

    public void setContentHint(CharSequence contentHint) {
        contentView.setHint(contentHint);
    }

    public void setContentText(CharSequence text) {
        contentView.setText(text);
    }

    public CharSequence getContent() {
        // Returns the text only, never the hint, so it is empty until setContentText is called.
        return contentView.getText();
    }

}
