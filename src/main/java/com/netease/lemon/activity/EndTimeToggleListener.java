/*
 * Click listener that shows or hides the end-time block and swaps the toggle label and the fold
 * and unfold views to match. Hiding the block drops the end time from EndTimeConfirmListener's
 * result without clearing endMillis.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.R;

class EndTimeToggleListener implements View.OnClickListener {

    final SelectTimeActivity activity;

    EndTimeToggleListener(SelectTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, including INVISIBLE, takes the else branch and shows the
        // block.
        if (activity.endBlockView.getVisibility() == View.VISIBLE) {
            activity.endToggleView.setText(R.string.end_time);
            activity.endBlockView.setVisibility(View.GONE);
            activity.foldView.setVisibility(View.VISIBLE);
            activity.unfoldView.setVisibility(View.GONE);
        }
        else {
            activity.endToggleView.setText(R.string.cancel_end_time);
            activity.endBlockView.setVisibility(View.VISIBLE);
            activity.foldView.setVisibility(View.GONE);
            activity.unfoldView.setVisibility(View.VISIBLE);
        }
    }

}
