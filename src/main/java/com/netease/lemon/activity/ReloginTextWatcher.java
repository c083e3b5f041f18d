/*
 * Watches the relogin password field and sets ReloginActivity's login button on every change.
 */
package com.netease.lemon.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the login button enabled only while the password holds text.
 */
class ReloginTextWatcher implements TextWatcher {

    final ReloginActivity activity;

    ReloginTextWatcher(ReloginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length is not trimmed, so a password of spaces alone enables login; only an empty field
        // disables it.
        activity.loginButton.setEnabled(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
