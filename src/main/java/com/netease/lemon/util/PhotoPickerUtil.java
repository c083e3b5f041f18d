/*
 * Drives avatar picking. createPickerDialog offers camera or gallery, and PickerDialogListener
 * calls startCamera or startGallery. The result paths then go to cropImage or cropFromGallery,
 * which open the drag-zoom crop screen. getSelectedPicPath reads the chosen path back. The camera
 * path relies on pendingPhotoPath, which is shared static state between startCamera and cropImage,
 * so startCamera must run before cropImage gets a result without a Uri.
 */
package com.netease.lemon.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.netease.lemon.R;
import com.netease.lemon.activity.ActivityImageDragZoom;
import com.netease.lemon.util.selectimage.CameraLauncher;
import com.netease.lemon.util.selectimage.LemonProviderExport;
import com.netease.lemon.widget.LemonAlertDialog;

import java.io.File;

public class PhotoPickerUtil {

    /**
     * Set to the current time in milliseconds by startCamera and used as the photo name when
     * cropImage gets no data Uri. Stays null until the camera has been started once, and each new
     * capture overwrites it.
     */
    private static String pendingPhotoPath = null;

    /**
     * Item 0 of the picture_location array starts the camera; every other item opens the gallery.
     */
    public static AlertDialog createPickerDialog(Activity activity) {
        LemonAlertDialog builer = new LemonAlertDialog(activity);
        String cancel = activity.getResources().getString(R.string.please_select_picture);
        builer.setTitle(cancel);
        builer.setItems(R.array.picture_location, new PickerDialogListener(activity));
        AlertDialog dlg = builer.create();
        return dlg;
    }

    /**
     * 启动相机
     *
     * @param activity
     */
    static void startCamera(Activity activity) {
        pendingPhotoPath = String.valueOf(System.currentTimeMillis());
        CameraLauncher.openCamera(activity, LemonProviderExport.buildFilePath(0, pendingPhotoPath),
                4096);
    }

    /**
     * 启动相册
     *
     * @param activity
     */
    static void startGallery(Activity activity) {
        CameraLauncher.openGallery(activity, 4097);
    }

    /**
     * 裁剪图片
     *
     * @param data
     * @param activity
     */
    public static void cropImage(Intent data, Activity activity) {
        Uri uri;
        // A result carrying a Uri is used directly. Otherwise the photo is taken to be at the path
        // startCamera built from pendingPhotoPath.
        if (data != null && data.getData() != null) {
            uri = data.getData();
        } else {
            String filePath = LemonProviderExport.buildFilePath(0, PhotoPickerUtil.pendingPhotoPath);
            File f = new File(filePath);
            uri = Uri.fromFile(f);
        }
        ActivityImageDragZoom.start(activity, uri, 4098);
    }

    /**
     * 图库选取之后裁剪图片
     *
     * @param data
     * @param activity
     */
    public static void cropFromGallery(Intent data, Activity activity) {
        // A null result does nothing, so no crop screen opens.
        if (data != null) {
            Uri uri = data.getData();
            ActivityImageDragZoom.start(activity, uri, 4098);
        }
    }

    /**
     * 获取所选的头像路径
     *
     * @param data
     * @param activity
     */
    public static String getSelectedPicPath(Intent data, Activity activity) {
        // A null result shows the crop-failure toast and returns null. Otherwise it returns the
        // select_pic_path extra, which can also be null.
        String photo_path = null;
        if (data == null) {
            ToastUtil.showToast(activity.getResources().getString(R.string.msg_crop_img_fail));
        } else {
            photo_path = data.getStringExtra("select_pic_path");
        }
        return photo_path;
    }

}
