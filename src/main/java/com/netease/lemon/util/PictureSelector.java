/*
 * Lets the user pick a picture from the camera or the gallery and hands it to a photo preview.
 * showPickerDialog lists the sources and PickerClickListener dispatches to launchCamera or
 * openGallery; the activity must then pass its result to handleImageResult, which rebuilds the
 * camera file path from photoFileName or takes the gallery Uri, and opens the preview with request
 * code 4101.
 */
package com.netease.lemon.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.netease.lemon.R;
import com.netease.lemon.util.selectimage.CameraLauncher;
import com.netease.lemon.util.selectimage.LemonProviderExport;
import com.netease.lemon.widget.LemonAlertDialog;

import java.io.File;

public class PictureSelector {

    /**
     * Set by launchCamera and read by handleImageResult, so both must run in the same process;
     * each launch replaces it.
     */
    private static String photoFileName = null;

    public static AlertDialog showPickerDialog(Activity activity, int requestWidth, int requestHeight) {
        LemonAlertDialog builder = new LemonAlertDialog(activity);
        builder.setTitle(activity.getResources().getString(R.string.please_select_picture));
        builder.setItems(R.array.picture_location, new PickerClickListener(activity, requestWidth, requestHeight) );
        return builder.create();
    }

    public static void launchCamera(Activity activity) {
        photoFileName = String.valueOf(System.currentTimeMillis());
        CameraLauncher.openCamera(activity, LemonProviderExport.buildFilePath(0, photoFileName), 4097);
    }

    static void openGallery(Activity activity, int requestWidth, int requestHeight) {
        ActivityNavigator activityNavigator = new ActivityNavigator(activity);
        activityNavigator.openLocalPhoto(requestWidth, requestHeight);
    }

    public static void handleImageResult(Intent data, Activity activity) {
        Uri imageUri;
        // Without a data Uri the result is treated as a camera photo, written to the path built
        // from photoFileName.
        if (data == null || data.getData() == null) {
            // camera
            imageUri = Uri.fromFile(new File(LemonProviderExport.buildFilePath(0, photoFileName)));
        }
        else {
            // gallery
            imageUri = data.getData();
        }

        ActivityNavigator activityNavigator = new ActivityNavigator(activity);
        activityNavigator.openPhotoPreview(imageUri.getPath(), 4101);
    }

}
