package com.netease.pushservice.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Small key/value files (java.util.Properties) in the private files directory of the push service
 */
public class FileStore {

    private static final String TAG = Logger.getTag(FileStore.class);
    private static File directory;

    /**
     * Sets the directory the files are kept in; the push service calls it when it is created
     */
    public static void init(Context context) {
        directory = context.getFilesDir();
    }

    /**
     * Sets key to value in the given file, keeping the file's other keys
     */
    public static synchronized void save(String file, String key, String value) {
        if (directory == null) {
            Logger.error(TAG, "no directory to save " + file + " in.");
            return;
        }
        File target = new File(directory, file);
        Properties properties = new Properties();
        try {
            if (target.exists()) {
                InputStream in = new FileInputStream(target);
                try {
                    properties.load(in);
                } finally {
                    in.close();
                }
            }
            properties.setProperty(key, value);
            OutputStream out = new FileOutputStream(target);
            try {
                properties.store(out, null);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Logger.logException(TAG, "save " + file + " failed --> IO exception ", e);
        }
    }
}
