package com.netease.lemon.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.netease.lemon.service.UpdateBinder;

class HomeTabServiceConnection implements ServiceConnection {
    final HomeTabActivity activity;

    HomeTabServiceConnection(HomeTabActivity activity) {
        this.activity = activity;
    }

    /**
     * A disconnect leaves updateService as it is.
     */
    public void onServiceDisconnected(ComponentName name) {
    }

    /**
     * Once bound, the service has its status toasts turned off, gets a listener that forwards
     * progress, and then starts downloading the activity's download URL.
     */
    public void onServiceConnected(ComponentName name, IBinder service) {
        UpdateBinder binder = (UpdateBinder) service;
        activity.updateService = binder.getService();
        activity.updateService.setShowProgress(false);
        activity.updateService.setProgressListener(new HomeTabServiceProgressListener(this));
        activity.updateService.startDownload(activity.downloadUrl);
    }
}
