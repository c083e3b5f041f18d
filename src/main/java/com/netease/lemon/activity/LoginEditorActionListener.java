/*
 * Editor action handler that treats any keyboard action on the login fields as a press of the
 * login button, returning false so default handling still runs.
 */
package com.netease.lemon.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {

    final LoginActivity activity;

    LoginEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.loginButton.performClick();
        return false;
    }
}
