/*
 * Trims the image cache directory: when the total size passes the limit, deletes files oldest
 * first until the tracked total falls to half the limit.
 */
package com.netease.lemon.storage.account;

import android.util.Log;

import com.netease.lemon.app.FileUtil;

import java.io.File;
import java.util.Arrays;

class FsCacheCleanupTask implements Runnable {
	final FsCache fsCache;
	
	FsCacheCleanupTask(FsCache fsCache) {
		this.fsCache = fsCache;
	}
	
	public void run() {
		File dir = new File(FsCache.dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		long totalSize = FileUtil.getFolderSize(dir);
		Log.d("BitmapFsCache", "bitmap file total size:"+(totalSize/1024/1024)+" MB");
		File[] list = FileUtil.listAllFiles(dir);
		
		if (totalSize> fsCache.maxSize) {
			Arrays.sort(list, new FileAgeComparator());
			
			// deleting oldest files until  limitted capacity
			for (int i=0; i<list.length ; i++) {
				// we have enough freed spaces
				if (totalSize <= fsCache.maxSize/2) {
					break;
				}
				File toDel = list[i];
				Log.d("BitmapFsCache", "del file:"+toDel.getPath());
				// The size is subtracted before deleting, so a failed delete still counts as
				// freed; for example, a 60 MB total stops once it reaches 25 MB or less.
				totalSize -= toDel.length();
				toDel.delete();
			}
		}
	}
}
