package com.netease.lemon.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables send only while the feedback holds text other than whitespace, the same trim that
 * collectDeviceInfo applies.
 */
class FeedbackTextWatcher implements TextWatcher {

    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.sendButton.setEnabled(s.toString().trim().length() > 0);
    }
}
