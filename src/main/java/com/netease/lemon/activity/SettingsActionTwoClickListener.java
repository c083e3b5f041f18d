/*
 * Click listener that calls openAboutLemon on the settings activity's navigator, which
 * BaseActivity.onCreate creates.
 */
package com.netease.lemon.activity;

import android.view.View;

class SettingsActionTwoClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsActionTwoClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.helper.openAboutLemon();
    }
}
