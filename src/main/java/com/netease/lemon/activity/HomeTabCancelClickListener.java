package com.netease.lemon.activity;

import android.view.View;

class HomeTabCancelClickListener implements View.OnClickListener {
    final HomeTabActivity activity;

    HomeTabCancelClickListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    /**
     * A click cancels the running update download.
     */
    public void onClick(View view) {
        activity.helper.cancelDownload();
    }
}
