/*
 * Builds paths under a root folder on external storage for an image cache and a temporary image
 * folder, creating missing folders along the way. resolveRoot works out the root once and keeps it
 * in rootDir, and the other methods reach the root through it. Image cache files are split into
 * two nested subfolders named from the first two and the next two characters of the file name.
 * getCacheRoot and getPngPath fall back to an internal root from FileUtils when external storage
 * is not ready.
 */
package com.netease.lemon.storage.cache;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class CacheDirs {
    private static String rootPath = "/netease/lemon";
    private static String imageCacheName = "image_cache";
    private static String tempName = "image_temp";
    /**
     * Subfolders that ensureDirs creates directly under the root.
     */
    private static String[] dirNames = new String[] { imageCacheName,
            tempName };

    /**
     * Stays null until the first resolveRoot call, and is never recomputed after that.
     */
    private static String rootDir;

    /**
     * 确保根目录及各子目录存在
     */
    public static void ensureDirs() {
        // resolveRoot has already tried to create the root, so the else branch retries it through
        // FileUtils. mkdir makes only the last path level, so each subfolder needs the root to
        // exist; its result is ignored.
        File dir = new File(resolveRoot());
        if (dir.exists() && dir.isDirectory()) {
            for (String name : dirNames) {
                File subDir = new File(rootDir + File.separator + name);
                if (!subDir.exists()
                        || !subDir.isDirectory()) {
                    subDir.mkdir();
                }
            }
        } else {
            FileUtils.ensureDir(rootDir);
            for (String name : dirNames) {
                File subDir = new File(rootDir + File.separator + name);
                if (!subDir.exists()
                        || !subDir.isDirectory()) {
                    subDir.mkdir();
                }
            }
        }
    }

    /**
     * 获取根目录，如果sd卡可以，使用sd卡，否则用内部缓存目录
     */
    public static String getCacheRoot() {
        // resolveRoot, and so root creation, runs only when external storage is ready.
        if (FileUtils.isExternalReady()) {
            return resolveRoot();
        } else {
            return FileUtils.getInternalRoot();
        }
    }

    /**
     * 获取根目录，不确定sd卡是否可用
     */
    private static String resolveRoot() {
        if (TextUtils.isEmpty(rootDir)) {
            rootDir = Environment.getExternalStorageDirectory().getPath()
                    + rootPath;
        }
        File file = new File(rootDir);
        // Checked on every call, so a root removed at runtime is created again.
        if (!file.exists()) {
            FileUtils.ensureDir(rootDir);
        }
        return rootDir;
    }
    
    /**
     * 获取图片缓存目录
     */
    public static String getImageCacheDir() {
    	// Returns whatever FileUtils.ensureDir returns for the image_cache path.
    	return FileUtils.ensureDir(resolveRoot() + File.separator + imageCacheName);
    }
    
    /**
     * 获取图片缓存文件路径
     * @param fileName	文件名
     */
    public static String getImageCachePath(String fileName) {
    	String filePath = null;
    	// Empty, null or shorter-than-4 names give null. For example, "abcdef.jpg" maps to
    	// <cache>/ab/cd/abcdef.jpg; the ab/cd folders are not created here.
    	if (!TextUtils.isEmpty(fileName) && fileName.length() >= 4) {
    		String cacheDir = getImageCacheDir();
    		StringBuilder builder = new StringBuilder();
    		builder.append(cacheDir)
    				.append(File.separator)
    				.append(fileName.substring(0, 2))
    				.append(File.separator)
    				.append(fileName.substring(2, 4))
    				.append(File.separator)
    				.append(fileName);
    		filePath = builder.toString();
    	}
    	return filePath;
    }
    
    /**
     * 获取图片缓存文件，如不存在则创建
     * @param fileName	文件名
     */
    public static File createImageFile(String fileName) {
    	File file = null;
    	// Same layout as getImageCachePath, and names shorter than 4 characters give null.
    	if (!TextUtils.isEmpty(fileName) && fileName.length() >= 4) {
    		String cacheDir = getImageCacheDir();
    		StringBuilder builder = new StringBuilder();
    		builder.append(cacheDir)
    				.append(File.separator)
    				.append(fileName.substring(0, 2))
    				.append(File.separator)
    				.append(fileName.substring(2, 4))
    				.append(File.separator);
    		File subDir = new File(builder.toString());
    		// mkdirs is tried only when the folder is missing. If it succeeds and the file is new,
    		// the new file is returned at once.
    		if (!(subDir.exists() && subDir.isDirectory()) && subDir.mkdirs()) {
    			file = new File(builder.toString() + fileName);
    			if (!file.exists()) {
    				try {
						if (file.createNewFile()) {
							return file;
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
    			}
    		}
    		// Second attempt, for when the folder already existed or mkdirs failed. A file that
    		// already exists is returned unchanged.
    		file = new File(builder.toString() + fileName);
    		if (!file.exists()) {
    			try {
					if (file.createNewFile()) {
						return file;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
    			// null means the file could not be created.
    			file = null;
    		}
    	}
    	return file;
    }
    
    /**
     * 获取临时图片缓存文件目录
     * @return 临时图片缓存目录
     */
    public static String getTempDir() {
    	// Returns whatever FileUtils.ensureDir returns for the image_temp path.
    	return FileUtils.ensureDir(resolveRoot() + File.separator + tempName);
    }

    /**
     * 获取临时图片文件路径
     * @param fileName 文件名
     * @return 临时图片缓存文件路径
     */
    public static String getPngPath(String fileName) {
        String path = null;
        // fileName is not checked; a null name becomes "null.png" through string concatenation.
        if (FileUtils.isExternalReady()) {
            String dir = getTempDir();
            path = dir + File.separator + fileName + ".png";
        } else {
            path = FileUtils.getInternalRoot() + "/" + fileName + ".png";
        }

        return path;
    }
}
