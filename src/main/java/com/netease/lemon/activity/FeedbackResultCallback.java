/*
 * Result handler for sending feedback. Success returns RESULT_OK with an empty intent and closes
 * the screen. Failure re-enables the send button.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.Intent;

import com.netease.lemon.R;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.util.NetworkUtil2;

class FeedbackResultCallback extends BaseCallback<Boolean> {
    final FeedbackActivity activity;

    FeedbackResultCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Boolean callbackParam) {
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public void onError(Exception e) {
        activity.sendButton.setEnabled(true);

        // With no network the failure toast is skipped, leaving only the re-enabled button.
        if (NetworkUtil2.isNetworkAvailable()) {
            activity.helper.showToastText(activity.resources.getString(R.string.msg_feedback_fail), 1);
        }
    }
}
