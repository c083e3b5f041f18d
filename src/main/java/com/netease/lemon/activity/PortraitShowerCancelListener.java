/*
 * Closes the portrait viewer when its dialog is cancelled, such as by the back key.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;

class PortraitShowerCancelListener implements DialogInterface.OnCancelListener {

	final PortraitShowerActivity activity;

	PortraitShowerCancelListener(PortraitShowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}

}
