/*
 * Clicks the login button on any keyboard editor action, reusing its input checks. Returning false
 * leaves the default editor handling in place.
 */
package com.netease.lemon.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class SchoolTableEditorActionListener implements TextView.OnEditorActionListener {

    final SchoolTableLoginActivity activity;

    SchoolTableEditorActionListener(SchoolTableLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.loginButton.performClick();
        return false;
    }
}
