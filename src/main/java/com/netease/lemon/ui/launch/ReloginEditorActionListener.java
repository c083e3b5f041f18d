package com.netease.lemon.ui.launch;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * For any editor action on the password field, whatever its id, this clicks the login button and
 * returns false, so the event is not consumed.
 */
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
