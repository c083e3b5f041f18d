/*
 * Writes one bitmap to the disk cache off the caller's thread; an IO failure is only logged, and
 * the memory copy is not touched.
 */
package com.netease.lemon.storage.account;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.IOException;

class FsCachePutThread extends Thread {
	final BitmapCache owner;
	final String key;
	final Bitmap bitmap;
	
	FsCachePutThread(BitmapCache owner, String key, Bitmap bm) {
		this.owner = owner;
		this.key = key;
		this.bitmap = bm;
	}
	
	public void run() {
		try {
			BitmapCache.fsCache.writeBitmap(key, bitmap);
		}
		catch (IOException e) {
			Log.e("BitmapCache", "fail to put fsCache", e);
		}
	}
}
