/*
 * Clicks the third next button, at index 2, when the keyboard's Done action fires, but only if
 * that button is enabled. Returning false lets the default editor handling still run.
 */
package com.netease.lemon.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

class RegisterEditorActionListener implements TextView.OnEditorActionListener {

    final RegisterActivity activity;

    RegisterEditorActionListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            Button button = activity.nextButtons.get(2);
            if (button.isEnabled()) {
                button.performClick();
            }
        }

        return false;
    }
}
