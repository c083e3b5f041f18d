package com.netease.lemon.app;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * File helpers for the cache directories. Sizes count every file below a folder, at any depth.
 */
public class FileUtil {

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The application's own cache folder, used when external storage is not mounted.
     */
    public static String getFallbackRoot() {
        return LemonApplication.getLemonApp().getCacheDir().getPath();
    }

    /**
     * Creates the folder and any missing parent, and returns the path as given.
     */
    public static String ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return path;
    }

    public static long getFolderSize(File dir) {
        long size = 0;
        for (File file : listAllFiles(dir)) {
            size += file.length();
        }
        return size;
    }

    public static long getTotalSize(String path) {
        return getFolderSize(new File(path));
    }

    /**
     * Every plain file below dir; an empty array when dir is missing or not a folder.
     */
    public static File[] listAllFiles(File dir) {
        List<File> files = new ArrayList<File>();
        collectFiles(dir, files);
        return files.toArray(new File[files.size()]);
    }

    private static void collectFiles(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectFiles(child, files);
            } else {
                files.add(child);
            }
        }
    }

    /**
     * For example 0 and 512 give "0K", 1536 gives "1.5K" and 52428800 gives "50.0M".
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size / 1024 + "K";
        }
        String[] units = {"K", "M", "G"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
