/*
 * Row of five star images showing a grade from 0 to 100, rebuilt on each setGrade call.
 */
package com.netease.lemon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.lemon.R;
import com.netease.lemon.util.DensityUtils;

public class GradeView extends LinearLayout {
	public GradeView(Context context) {
		super(context);
		init();
	}

	public GradeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GradeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		this.setOrientation(HORIZONTAL);
	}

	public void setGrade(int grade) {
		// Out-of-range grades return before removeAllViews, so the previous stars stay.
		if (grade < 0 || grade > 100) {
			return;
		}

		this.removeAllViews();
		int length = 0;
		int stars = grade / 20;
		int mod = grade % 20;
		// Each 20 points is a full star; a remainder above 10 rounds up to one more full star, 1
		// to 10 adds one zero star, and minus stars pad the row to five. 75 gives 4 full and 1
		// minus, 65 gives 3 full, 1 zero and 1 minus, and 50 gives 2 full, 1 zero and 2 minus.
		if (mod > 10) {
			stars += 1;
		} else if (mod > 0) {
			length = 1;
		}

		for (int i = 0; i < stars; i++) {
			addView(createStar(R.drawable.ic_grade_add));
		}
		if (length == 1) {
			addView(createStar(R.drawable.ic_grade_zero));
			stars += 1;
		}

		for (int i = 0; i < 5 - stars; i++) {
			addView(createStar(R.drawable.ic_grade_minus));
		}
	}

	private ImageView createStar(int resId) {
		ImageView star = new ImageView(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Each star has a 2 dp right margin and wraps its image.
		params.setMargins(0, 0, DensityUtils.dpToPx(getContext(), 2), 0);
		star.setLayoutParams(params);
		star.setImageResource(resId);
		return star;
	}
}
