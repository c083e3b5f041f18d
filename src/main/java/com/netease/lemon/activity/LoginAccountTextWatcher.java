/*
 * Watches the login account field: typed text without "@" is turned into account suggestions, one
 * per known mail domain, and each change re-checks whether the login button may be enabled.
 */
package com.netease.lemon.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.netease.lemon.MailDomains;

class LoginAccountTextWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginAccountTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        // Once the text contains "@", the suggestions are left untouched.
        if (!text.contains("@")) {
            // Empty text keeps the previous suggestions.
            if (text.length() > 0) {
                // The old list is cleared first so the suggestions match only the latest text, not
                // a mix of earlier keystrokes.
                activity.accountAdapter.clear();
                for (String suffix : MailDomains.DOMAINS) {
                    activity.accountAdapter.add(text + "@" + suffix);
                }
                activity.accountAdapter.notifyDataSetChanged();
            }
        }
        // Runs on every change, even when the suggestions were left alone.
        activity.loginButton.setEnabled(activity.isInputValid());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
