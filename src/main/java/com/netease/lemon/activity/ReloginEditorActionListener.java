/*
 * Clicks the login button on any editor action, not just Done, so the keyboard submits the same
 * way. Returning false keeps the default handling.
 */
package com.netease.lemon.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class ReloginEditorActionListener implements TextView.OnEditorActionListener {

    final ReloginActivity activity;

    ReloginEditorActionListener(ReloginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.loginButton.performClick();
        return false;
    }
}
