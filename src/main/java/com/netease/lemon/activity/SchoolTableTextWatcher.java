/*
 * Keeps the login button enabled only while both the account and password fields hold text,
 * checking again after every edit. The other two watcher hooks do nothing.
 */
package com.netease.lemon.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SchoolTableTextWatcher implements TextWatcher {

    final SchoolTableLoginActivity activity;

    SchoolTableTextWatcher(SchoolTableLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null field, or empty text in either field, disables the button. Spaces count as text,
        // since nothing is trimmed.
        if (activity.passwordInput == null
                || "".equals(activity.passwordInput.getText().toString()) || activity.passwordInput.getText().toString().length() <= 0
                || activity.accountInput == null || "".equals(activity.accountInput.getText().toString())
                || activity.accountInput.getText().toString().length() <= 0) {
            // Each branch skips the change when loginButton is null.
            if (activity.loginButton != null) {
                activity.loginButton.setEnabled(false);
            }
        } else {
            if (activity.loginButton != null) {
                activity.loginButton.setEnabled(true);
            }
        }
    }
}
