/*
 * Starts the disk cache cleanup from a separate thread, logging any exception instead of letting
 * it propagate.
 */
package com.netease.lemon.storage.account;

import android.util.Log;

class FsCacheInitThread extends Thread {
	final BitmapCache owner;
	
	FsCacheInitThread(BitmapCache owner) {
		this.owner = owner;
	}
	
	public void run() {
		try {
			BitmapCache.fsCache.startCleanup();
		}
		catch (Exception e) {
			Log.i("BitmapCache", "fail to init", e);
		}
	}
}
