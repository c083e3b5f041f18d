/*
 * Passes a bound update service back to its about screen. Once the binder arrives, the service is
 * stored on the activity and a download of the activity's URL starts at once.
 */
package com.netease.lemon.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.netease.lemon.service.UpdateBinder;

class AboutLemonServiceConnection implements ServiceConnection {

    final AboutLemonActivity activity;

    AboutLemonServiceConnection(AboutLemonActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast assumes the service hands back an UpdateBinder; any other binder throws
		// ClassCastException.
		UpdateBinder binder = (UpdateBinder) service;
		activity.updateService = binder.getService();
		
		// downloadUrl is read only now, so it must already be set on the activity when this
		// connection completes.
		activity.updateService.startDownload(activity.downloadUrl);
	}

}
