/*
 * Forwards each download progress value from the update service to the activity's handler as a
 * HomeTabProgressUpdater. The dialog change therefore runs on that handler's thread.
 */
package com.netease.lemon.activity;

import com.netease.lemon.service.UpdateProgressListener;

class HomeTabServiceProgressListener implements UpdateProgressListener {
    final HomeTabServiceConnection owner;

    HomeTabServiceProgressListener(HomeTabServiceConnection owner) {
        this.owner = owner;
    }

    public void onProgress(int progress) {
        owner.activity.handler.post(new HomeTabProgressUpdater(this, progress));
    }
}
