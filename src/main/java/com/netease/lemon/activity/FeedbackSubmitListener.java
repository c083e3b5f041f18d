/*
 * Submit handler that collects device details first and then sends the feedback.
 */
package com.netease.lemon.activity;

import android.view.View;

class FeedbackSubmitListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.collectDeviceInfo();
        activity.sendFeedback();
    }
}
