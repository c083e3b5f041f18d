/*
 * Click handler that opens the message screen from the home tab.
 */
package com.netease.lemon.activity;

import android.view.View;

class HomeTabMessageClickListener implements View.OnClickListener {
    final HomeTabActivity activity;

    HomeTabMessageClickListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.helper.openMessage();
    }
}
