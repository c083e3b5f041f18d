package com.netease.lemon.util.selectimage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

/**
 * Starts the camera or the gallery for a picture. The camera writes through LemonProviderExport
 * into the file that buildFilePath(0, name) names.
 */
public class CameraLauncher
{
    private static final String TAG = "CameraLauncher";

    /**
     * path must come from LemonProviderExport.buildFilePath(0, name) with a numeric name, because
     * the provider serves only photocapture/#.
     */
    public static void openCamera(Activity activity, String path, int requestCode)
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getCaptureUri(path));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(activity, intent, requestCode);
    }

    public static void openGallery(Activity activity, int requestCode)
    {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(activity, intent, requestCode);
    }

    /**
     * Maps ".../pic_camera_42.png" to content://android.lemon.export/photocapture/42.
     */
    static Uri getCaptureUri(String path)
    {
        String name = new File(path).getName();
        int end = name.lastIndexOf('.');
        String id = name.substring("pic_camera_".length(), end > 0 ? end : name.length());
        return Uri.parse("content://" + LemonProviderExport.AUTHORITY + "/photocapture/" + id);
    }

    private static void start(Activity activity, Intent intent, int requestCode)
    {
        try
        {
            activity.startActivityForResult(intent, requestCode);
        }
        catch (ActivityNotFoundException e)
        {
            // No camera or gallery app: nothing is started and no result comes back.
            Log.w(TAG, "no activity for " + intent.getAction(), e);
        }
    }
}
