/*
 * Builds and creates the app's cache folders under external storage: a root folder holding an
 * image cache folder and an image temp folder. resolveRootDirectory computes the root path once,
 * keeps it in rootDir and creates the folder if absent. Every directory getter goes through it, so
 * rootDir is set before initCacheDirectories or the path builders read it. Cached images are
 * spread over two levels of subfolders named after the first four characters of the file name.
 */
package com.netease.lemon.app;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class CacheDirectory {

    private static String rootDir = null;
    private static String rootFolder = "/netease/lemon";
    private static String imageCacheFolder = "image_cache";
    private static String imageTempFolder = "image_temp";

    /**
     * These are the subfolders created by initCacheDirectories; mkdir creates only one level, so
     * they rely on the root folder already existing.
     */
    private static String[] cacheFolderNames = { imageCacheFolder, imageTempFolder };

    /**
     * Both branches make the same subfolders; the first also calls ensureDirectory on rootDir,
     * which resolveRootDirectory has set by then.
     */
    public static void initCacheDirectories() {
        File file = new File(resolveRootDirectory());
        if (!file.exists() || !file.isDirectory()) {
            FileUtil.ensureDirectory(rootDir);
            for (String folderName : cacheFolderNames) {
                File imageCacheFile = new File(rootDir + File.separator + folderName);
                if (!imageCacheFile.exists() || !imageCacheFile.isDirectory()) {
                    imageCacheFile.mkdir();
                }
            }
        } else {
            for (String folderName : cacheFolderNames) {
                File imageCacheFile = new File(rootDir + File.separator + folderName);
                if (!imageCacheFile.exists() || !imageCacheFile.isDirectory()) {
                    imageCacheFile.mkdir();
                }
            }
        }
    }

    /**
     * When external storage is unavailable it returns FileUtil's fallback root, without creating
     * any folders there.
     */
    public static String getCacheRoot() {
        String fileRoot;
        if (FileUtil.isExternalStorageAvailable()) {
            fileRoot = resolveRootDirectory();
        } else {
            fileRoot = FileUtil.getFallbackRoot();
        }
        return fileRoot;
    }

    private static String resolveRootDirectory() {
        if (TextUtils.isEmpty(rootDir)) {
            rootDir = Environment.getExternalStorageDirectory().getPath() + rootFolder;
        }
        if (!new File(rootDir).exists()) {
            FileUtil.ensureDirectory(rootDir);
        }
        return rootDir;
    }

    public static String getImageCacheDirectory() {
        return FileUtil.ensureDirectory(resolveRootDirectory() + File.separator + imageCacheFolder);
    }

    /**
     * Returns null for null names or names shorter than four characters. For example, "abcdef.jpg"
     * gives <image cache>/ab/cd/abcdef.jpg. Only the cache directory is ensured; the ab/cd folders
     * are not created here.
     */
    public static String getImagePath(String fileName) {
        String imagePath = null;
        if (!TextUtils.isEmpty(fileName) && fileName.length() >= 4) {
            String imageCacheDirectory = getImageCacheDirectory();
            StringBuilder imagePathBuilder = new StringBuilder();
            imagePathBuilder.append(imageCacheDirectory)
                    .append(File.separator)
                    .append(fileName.substring(0, 2))
                    .append(File.separator)
                    .append(fileName.substring(2, 4))
                    .append(File.separator)
                    .append(fileName);
            imagePath = imagePathBuilder.toString();
        }
        return imagePath;
    }
    /**
     * Uses the same ab/cd layout as getImagePath, but also creates the folders and an empty file.
     * Returns null for short or null names, when the file already exists, and when creation fails
     * or throws.
     */
    public static File createImageFile(String fileName) {
    	File imageFile = null;
        if (!TextUtils.isEmpty(fileName) && fileName.length() >= 4) {
            String imageCacheDirectory = getImageCacheDirectory();
            StringBuilder imageFilePath = new StringBuilder();
            imageFilePath.append(imageCacheDirectory)
                    .append(File.separator)
                    .append(fileName.substring(0, 2))
                    .append(File.separator)
                    .append(fileName.substring(2, 4))
                    .append(File.separator);
            File folder = new File(imageFilePath.toString());
            // mkdirs builds both shard levels in one call. When the folder already exists, this
            // block is skipped and the attempt below does the work.
            if(!folder.exists() || !folder.isDirectory()){
            	if(folder.mkdirs()){
                	File tmpFile = new File(imageFilePath.toString()+fileName);
            		if (!tmpFile.exists())
    					try {
    						if (tmpFile.createNewFile()) {
    							imageFile = tmpFile;
    						}
    	            	} catch (IOException e) {
    						e.printStackTrace();
    					}
                }
            }
            // Retry the creation whenever the first attempt did not produce a file
            if (imageFile == null) {
            	File tmpFile = new File(imageFilePath.toString()+fileName);
        		if (!tmpFile.exists())
					try {
						if (tmpFile.createNewFile()) {
							imageFile = tmpFile;
						}
	            	} catch (IOException e) {
						e.printStackTrace();
					}
            }
        }
        return imageFile;
    }

    public static String getImageTempDirectory() {
        return FileUtil.ensureDirectory(resolveRootDirectory() + File.separator + imageTempFolder);
    }

    /**
     * Temp files are flat, named imageId plus ".png", with no sharding; the directory is ensured
     * only on the external-storage branch.
     */
    public static String getImageTempPath(String imageId) {
        String path = null;
        if (FileUtil.isExternalStorageAvailable()) {
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append(getImageTempDirectory())
                    .append(File.separator)
                    .append(imageId + ".png");
            path = pathBuilder.toString();
        } else {
            path = FileUtil.getFallbackRoot() + "/" + imageId + ".png";
        }
        return path;
    }

}
