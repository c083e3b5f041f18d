/*
 * Continues the launch after app init. Success and failure alike start a location lookup with no
 * callback and then the login step, so a failed init never stops the launch.
 */
package com.netease.lemon.util;

import android.util.Log;

import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.request.basic.LocationRequestor;

class LaunchLocationCallback extends BaseCallback<Boolean> {
	
	final LaunchHelper helper;
	
	LaunchLocationCallback(LaunchHelper helper) {
		this.helper = helper;
	}

	@Override
    public void onSuccess(Boolean data) {
        LocationRequestor.locate(null);
	    helper.loadConfig();
	}

	@Override
	public void onError(Exception e) {
	    Log.w("LaunchHelper", "fail to init location");
	    LocationRequestor.locate(null);
        helper.loadConfig();
	    super.onError(e);
	}
}
