/*
 * Two-tier bitmap cache: an in-memory LruCache of up to 64 entries and a file cache on disk, both
 * keyed by a short MD5 of the caller's key. get checks memory first, then disk, and copies a disk
 * hit into memory if it fits. put stores a bitmap in memory when it fits and writes every non-null
 * bitmap to disk on a new thread. Memory admission accepts bitmaps of at most 360 pixels a side
 * and, when the pixel total would pass 2,097,152, drops the largest entry.
 */
package com.netease.lemon.storage.account;

import android.graphics.Bitmap;
import android.util.Log;

import com.netease.lemon.app.FileUtil;
import com.netease.lemon.storage.cache.LruCache;
import com.netease.lemon.util.ImageSize;
import com.netease.lemon.util.Md5Util;
import com.netease.lemon.util.UserPortraitUtil;

import java.io.File;
import java.util.Collection;
import java.util.Map;

public class BitmapCache {
	private static BitmapCache instance = null;
	
	private static LruCache<String,Bitmap> memoryCache = new LruCache(64);
	private static int maxDimension = 360;
	private static int maxTotalSize = 2*1024*1024;
	private static final ImageSize[] sizes = {
			ImageSize.S, ImageSize.M,
			ImageSize.L, ImageSize.XL};
	
	private BitmapCache() {
	}
	
	public static BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}
	
	static FsCache fsCache = FsCache.getInstance();
	
	public void initFsCache() {
		new FsCacheInitThread(this).start();
	}
	
	public Bitmap get(String key) {
		key = normalizeKey(key);
		Bitmap bm = memoryCache.get(key);
		if (bm == null) {
			// try to get from fs cache;
			bm = fsCache.readBitmap(key);
			if (bm != null) {
				if (fitsAndEvict(bm)) {
					memoryCache.put(key, bm);
				}
			}
		}
		return bm;
	}
	
	private boolean fitsAndEvict(Bitmap bm) {
		boolean fit = false;
		
		if (bm!=null) {
			// A larger bitmap is not kept in memory and no eviction is done for it.
			if ((bm.getWidth() <= maxDimension) && (bm.getHeight() <= maxDimension)) {
				fit = true;
				// do eviction
				Collection<Map.Entry<String,Bitmap>> entries = memoryCache.entries();
				int size = 0;
				int maxFrag = 0;
				String maxFragKey = null;
				if (entries != null) {
					for (Map.Entry<String, Bitmap> e: entries) {
						Bitmap b = e.getValue();
						if (b != null) {
							// Size is counted in pixels, not bytes: a 360 by 360 bitmap adds
							// 129,600.
							int frag = b.getWidth()*b.getHeight();
							size += frag;
							if (frag > maxFrag) {
								maxFrag = frag;
								maxFragKey = e.getKey();
							}
						}
					}
				}
							
				// Only the single largest entry is dropped, by storing null under its key, so the
				// total can still exceed the limit after the new bitmap is added.
				if (size+bm.getWidth()*bm.getHeight() > maxTotalSize) {
					Log.d("BitmapCache", "del, maxSizeKey:"+maxFragKey);
					// drop the bitmap of the largest entry
					memoryCache.put(maxFragKey, null);
				}
			}
		}
		return fit;
	}
	
	public void put(String key, Bitmap bm) {
		if (bm != null) {
			key = normalizeKey(key);
			if (fitsAndEvict(bm)) {
				memoryCache.put(key, bm);
			}
			new FsCachePutThread(this, key, bm).start();
		}
	}
	
	public void remove(String key) {
		key = normalizeKey(key);
		memoryCache.put(key, null);
		fsCache.delete(key);
	}
	
	/**
	 * Removes the portrait cached under each of the four size URLs for this image id, from both
	 * tiers.
	 */
	public void removeAllSizes(String imageId) {
		for (ImageSize size: sizes) {
			remove(UserPortraitUtil.buildPortraitUrl(size, imageId));
		}
	}
	
	public void clear() {
		memoryCache.clear();
	}
	
	/**
	 * Deletes the files of the disk tier. The memory tier is kept.
	 */
	public void clearFsCache() {
		File[] files = FileUtil.listAllFiles(new File(FsCache.dirPath));
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
	
	public String getFsCachePath() {
		return FileUtil.formatSize(fsCache.getDirSize());
	}
	
	public long getFsCacheSize() {
		return fsCache.getTotalSize();
	}
	
	public String normalizeKey(String key) {
		String md5 = Md5Util.md5Short(key);
		// Falls back to the raw key when no hash is returned, so both tiers still get a key.
		return (md5!=null ? md5 : key);
	}
}
