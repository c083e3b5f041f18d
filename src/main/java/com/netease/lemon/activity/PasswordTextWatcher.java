package com.netease.lemon.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the login button enabled only while both account and password hold text.
 */
class PasswordTextWatcher implements TextWatcher {

    final LoginActivity activity;

    PasswordTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.loginButton.setEnabled(activity.isInputValid());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
