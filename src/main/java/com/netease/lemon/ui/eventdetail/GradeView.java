/*
 * A horizontal row of five rating icons drawn from a grade between 0 and 100. setGrade rebuilds
 * the row, and createIcon makes each 12dp square icon with a 2dp right margin.
 */
package com.netease.lemon.ui.eventdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.lemon.R;
import com.netease.lemon.util.DensityUtils;

public class GradeView extends LinearLayout {

    public GradeView(Context context) {
        super(context);
        initView();
    }

    public GradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GradeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
    }

    /**
     * Each 20 points is one ic_grade_add icon. A remainder above 10 rounds up to one more full
     * icon. A remainder from 1 to 10 adds one ic_grade_zero icon. ic_grade_minus icons fill the
     * row up to five. For 55: fiveStar is 2 and rem is 15, so the result is 3 full and 2 minus.
     * For 50: rem is 10, so the result is 2 full, 1 zero and 2 minus.
     */
    public void setGrade(int grade) {
        // Grades outside 0 to 100 return before removeAllViews, so the icons already shown stay
        // unchanged.
        if (grade < 0 || grade > 100) {
            return;
        }

        // Clears the old icons so that repeated calls replace the row instead of adding to it.
        removeAllViews();
        int fiveStar = grade / 20;
        int rem = grade % 20;
        if (rem > 10) {
            fiveStar++;
        }
        rem = rem > 0 ? (rem > 10 ? 0 : 10) : 0;

        for (int i = 0; i < fiveStar; i++) {
            addView(createIcon(R.drawable.ic_grade_add));
        }
        if (rem > 0) {
            addView(createIcon(R.drawable.ic_grade_zero));
            // Counts the partial icon so that the minus loop below still brings the total to
            // exactly five.
            fiveStar++;
        }
        for (int i = 0; i < 5 - fiveStar; i++) {
            addView(createIcon(R.drawable.ic_grade_minus));
        }
    }

    private ImageView createIcon(int res) {
        ImageView image = new ImageView(getContext());
        int dp12 = (int) getResources().getDimension(R.dimen.dp12);
        LayoutParams param = new LayoutParams(dp12, dp12);
        param.setMargins(0, 0, DensityUtils.dip2px(getContext(), 2), 0);
        image.setLayoutParams(param);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(res);
        return image;
    }

}
