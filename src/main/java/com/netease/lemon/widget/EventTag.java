/*
 * Text tag with a fixed 25 dp height and centred 16 sp text, whose colours and label come from
 * setTagStyle.
 */
package com.netease.lemon.widget;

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
		init();
	}

	public EventTag(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EventTag(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void init() {
		this.setHeight(DensityUtils.dpToPx(getContext(), 25));
		// Padding is in raw pixels, unlike the dp height.
		this.setPadding(18, 0, 18, 0);
		this.setGravity(Gravity.CENTER);
		this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
	}

	public void setTagStyle(TagStyle tagStyle) {
		// mytreat gets style 1 colours and the his_treat label; every other style falls to style 2
		// with the aa label. A null tagStyle throws NullPointerException at the switch.
		switch (tagStyle) {
		case mytreat:
			setTextColor(getResources().getColor(R.color.event_type_tag_color_text_style1));
			setBackgroundResource(R.color.event_type_tag_color_bg_style1);
			setText(R.string.his_treat);
			break;
			
		default:
			setTextColor(getResources().getColor(R.color.event_type_tag_color_text_style2));
			setBackgroundResource(R.color.event_type_tag_color_bg_style2);
			setText(R.string.aa);
			break;
		}
	}
}
