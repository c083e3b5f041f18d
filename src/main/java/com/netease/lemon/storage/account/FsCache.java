/*
 * Disk tier of the bitmap cache: one file per key under the image cache directory, read back by
 * decoding and written as compressed images. The single instance owns a cleanup task that trims
 * the directory once it grows past 50 MB. Both write methods create the directory first and flush
 * and close the stream even if compression throws.
 */
package com.netease.lemon.storage.account;

import android.graphics.Bitmap;
import android.util.Log;

import com.netease.lemon.app.CacheDirectory;
import com.netease.lemon.app.FileUtil;
import com.netease.lemon.util.BitmapUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FsCache {
	static final String dirPath = CacheDirectory.getImageCacheDirectory();
	private static FsCache instance = new FsCache();
	
	final long maxSize = 50*1024*1024; // 50MB
	private Runnable cleaner = new FsCacheCleanupTask(this);
	
	private FsCache() {
	}
	
	public static FsCache getInstance() {
		return instance;
	}
	
	public void startCleanup() {
		// cleanup runs on a thread below normal priority
		Thread thread = new Thread(cleaner);
		// The cleanup thread runs at a priority below normal.
		thread.setPriority(Thread.MIN_PRIORITY+3);
		thread.start();
	}
	
	public Bitmap readBitmap(String key) {
		Bitmap dst = null;
		File f = new File(CacheDirectory.getImagePath(key));
		if (f.exists() && f.isFile()) {
			try {
				// A decode failure is logged and returns null, so a corrupt file reads as a cache
				// miss.
				dst = BitmapUtil.decodeSampledFile(f.getPath(), 0);
			}
			catch (Exception e) {
				Log.w("BitmapFsCache", "fail to decode", e);
			}
		}
		return dst;
	}
	
	public String writeBitmap(String key, Bitmap bitmap) throws IOException {
		BufferedOutputStream bos  = null;
		String path = null;
		
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = CacheDirectory.createImageFile(key);
		try {
			// If no file could be created, nothing is written and null is returned.
			if (file != null) {
				path = file.getPath();
				bos = new BufferedOutputStream(new FileOutputStream(file));
				// PNG is lossless, so the quality value of 100 has no effect here.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			}
		}
		finally {
			if (bos != null) {
				try {
					bos.flush();
				}
				finally {
					bos.close();
				}
			}
		}
		
		return path;
	}
	
	/**
	 * Same as writeBitmap, but it uses the caller's format and quality and logs how long creating
	 * the file took.
	 */
	public String writeBitmapAs(String key,Bitmap bitmap, Bitmap.CompressFormat format, int quality) throws IOException {
		BufferedOutputStream bos  = null;
		
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String path = null;
		long t1 = System.currentTimeMillis();
		File file = CacheDirectory.createImageFile(key);
		long t2 = System.currentTimeMillis()-t1;
		Log.d("UploadPhotoRequestor", t2 + "");
		try {
			if (file != null) {
				path = file.getPath();
				bos = new BufferedOutputStream(new FileOutputStream(file));
				bitmap.compress(format, quality, bos);
			}
		}
		finally {
			if (bos != null) {
				try {
					bos.flush();
				}
				finally {
					bos.close();
				}
			}
		}
		
		return path;
	}
	
	public void delete(String key) {
		File file = new File(CacheDirectory.getImagePath(key));
		Log.d("BitmapFsCache", "del cache file:"+file.toString());
		if (file.exists()) {
			file.delete();
		}
	}
	
	public long getDirSize() {
		return FileUtil.getFolderSize(new File(FsCache.dirPath));
	}
	
	public long getTotalSize() {
		return FileUtil.getTotalSize(FsCache.dirPath);
	}
}
