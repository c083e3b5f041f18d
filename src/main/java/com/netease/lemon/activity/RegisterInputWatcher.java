package com.netease.lemon.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by the three step inputs. Only the visible step's input can change, so the next button of
 * the current step is enabled while that input holds text.
 */
class RegisterInputWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterInputWatcher(RegisterActivity activity) {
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
        activity.nextButtons.get(activity.currentStep).setEnabled(s.length() > 0);
    }
}
