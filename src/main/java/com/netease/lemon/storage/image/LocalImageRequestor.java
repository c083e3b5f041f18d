/*
 * Decodes an image file from local storage at a requested size on a background task and shows it
 * in the caller's view. load queues a LocalImageRequest under the file path and records in
 * viewUrls the path each view last asked for. It then starts a FetchThread whose work is
 * createLocalThumbnail and whose result goes to a LocalImageLoadCallback. No bitmap cache is read
 * or written here, so each load that gets past the early return decodes the file again.
 */
package com.netease.lemon.storage.image;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.util.BitmapUtil;
import com.netease.lemon.widget.BaseImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class LocalImageRequestor extends BaseRequestor implements Requestor {

    private static LocalImageRequestor instance = new LocalImageRequestor();

    /**
     * Maps each file path to the requests waiting for it; LocalImageLoadCallback removes a path's
     * entry once it has served it.
     */
    static final ConcurrentHashMap<String, List<LocalImageRequest>> pendingRequests = new ConcurrentHashMap<String, List<LocalImageRequest>>();
    /**
     * Holds the last path requested for each view; load overwrites the entry on each call, and the
     * callback compares against it.
     */
    static final ConcurrentHashMap<ImageView, String> viewUrls = new ConcurrentHashMap<ImageView, String>();

    @Override
    public Object run(Object[] params) {
        return createLocalThumbnail(params);
    }

    private LocalImageRequestor() {
    }

    public static void load(String fileUri, int size, ImageView imageView, ProgressBar progressBar) {
        load(fileUri, size, imageView, progressBar, null, null);
    }

    public static void load(String fileUri, int size, ImageView imageView, ProgressBar progressBar, Dialog progressDialog, Callback<Bitmap> callback) {
        if (imageView != null && (imageView instanceof BaseImageView)) {
            BaseImageView bi = (BaseImageView) imageView;
            String uri = bi.getImageUrl();
            // A BaseImageView already bound to this path returns at once, whatever progress bar,
            // dialog or callback was passed, so none of them is shown or notified.
            if (uri != null && uri.equals(fileUri)) {
                return;
            }
            bi.setImageUrl(fileUri);
            bi.changed();
        }
        List<LocalImageRequest> imageRequestList;
        // A path's list is created on first use and shared until the callback removes it.
        if (pendingRequests.containsKey(fileUri)) {
            imageRequestList = pendingRequests.get(fileUri);
        } else {
            imageRequestList = new ArrayList<LocalImageRequest>();
            pendingRequests.put(fileUri, imageRequestList);
        }

        LocalImageRequest imgRequest = new LocalImageRequest();
        imgRequest.imageView = imageView;
        imgRequest.progressBar = progressBar;
        imgRequest.dialog = progressDialog;
        imgRequest.callback = callback;
        imageRequestList.add(imgRequest);
        if (imageView != null) {
            // The callback compares against this entry to tell whether the view still wants this
            // path.
            viewUrls.put(imageView, fileUri);
        }
        LocalImageLoadCallback localImageLoadCallback = new LocalImageLoadCallback(fileUri);
        // The size travels as the second param, boxed, and createLocalThumbnail unboxes it.
        TaskExecutor.execute(new FetchThread(arrayOf(fileUri, Integer.valueOf(size)), localImageLoadCallback, instance));

    }

    /**
     * Expects the path at index 0 of params and the target size at index 1; returns null if
     * decoding or rotation throws.
     */
    public Bitmap createLocalThumbnail(Object... params) {
        long start = System.currentTimeMillis();
        String path = (String) getArg(params, 0, String.class);
        int size = (Integer) getArg(params, 1, Integer.class);

        Bitmap bitmap = null;
        try {
            bitmap = BitmapUtil.decodeSampledFile(path, size);
            Uri mImageCaptureUri = Uri.fromFile(new File(path));
            // The file's stored rotation is read through a file Uri and applied to the decoded
            // bitmap; a value of zero leaves the bitmap as decoded.
            int rotation = BitmapUtil.readImageRotation(LemonApplication.getLemonApp(), mImageCaptureUri);
            if (rotation != 0) {
                bitmap = BitmapUtil.rotateBitmap(bitmap, rotation);
            }

        } catch (Exception e) {
            Log.w("LocalImageRequestor", "fail to get thumb", e);
            bitmap = null;
        }
        long end = System.currentTimeMillis();
        Log.d("LocalImageRequestor", "fetch img, cost:" + (end - start) + "ms");

        return bitmap;
    }

}
