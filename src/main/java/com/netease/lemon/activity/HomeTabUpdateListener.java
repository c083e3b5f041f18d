/*
 * Dialog button handler that starts the update download from the activity's saved URL.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;

class HomeTabUpdateListener implements DialogInterface.OnClickListener {
    final HomeTabActivity activity;

    HomeTabUpdateListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        activity.downloadUpdate(activity.downloadUrl);
    }
}
