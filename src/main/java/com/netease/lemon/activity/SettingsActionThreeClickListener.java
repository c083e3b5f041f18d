/*
 * Click listener that calls openAppMarket on the settings activity's navigator, which
 * BaseActivity.onCreate creates.
 */
package com.netease.lemon.activity;

import android.view.View;

class SettingsActionThreeClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsActionThreeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.helper.openAppMarket();
    }
}
