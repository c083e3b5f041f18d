/*
 * Dialog button handler that restarts the update download from the activity's saved URL.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;

class HomeTabRetryClickListener implements DialogInterface.OnClickListener {
    final HomeTabActivity activity;

    HomeTabRetryClickListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        activity.downloadUpdate(activity.downloadUrl);
    }
}
