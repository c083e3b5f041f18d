/*
 * Builds thumbnails of local image files at size by size, off the calling thread, and caches them
 * in BitmapCache under the path joined to the size with a dash. load queues a ThumbnailRequest
 * under the path and records in imageUrls the path each view last asked for. It then starts a
 * FetchThread whose work is createThumbnail and whose result goes to a ThumbnailLoadCallback.
 * pendingRequests is keyed by path alone, while the cache key includes the size.
 */
package com.netease.lemon.storage.image;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.storage.account.BitmapCache;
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

public class ThumbnailRequestor extends BaseRequestor implements Requestor {

    private static ThumbnailRequestor instance = new ThumbnailRequestor();

    /**
     * Because the key is the path only, loads of one file at two sizes share one list, and
     * whichever fetch finishes first serves both.
     */
    static final ConcurrentHashMap<String, List<ThumbnailRequest>> pendingRequests = new ConcurrentHashMap<String, List<ThumbnailRequest>>();
    /**
     * Holds the last path requested by each view; ThumbnailLoadCallback reads it.
     */
    static final ConcurrentHashMap<ImageView, String> imageUrls = new ConcurrentHashMap<ImageView, String>();

    @Override
    public Object run(Object[] params) {
        return createThumbnail(params);
    }

    private ThumbnailRequestor() {
    }

    public static void load(String fileUri, int size, ImageView imageView, ProgressBar progressBar) {
        load(fileUri, size, imageView, progressBar, null, null);
    }

    /**
     * A BaseImageView that already shows fileUri, with a cached bitmap for fileUri at size and no
     * progress bar, dialog or callback given, returns early: no request is queued.
     */
    public static void load(String fileUri, int size, ImageView imageView, ProgressBar progressBar, Dialog progressDialog, Callback<Bitmap> callback) {
        if (imageView != null && (imageView instanceof BaseImageView)) {
            BaseImageView bi = (BaseImageView) imageView;
            String uri = bi.getImageUrl();
            if (uri != null && uri.equals(fileUri)) {
                // For example, path photo.jpg at size 120 is looked up as "photo.jpg-120", the
                // same key createThumbnail stores under.
                Bitmap bitmap = BitmapCache.getInstance().get(fileUri + "-" + size);
                if (bitmap != null && progressBar == null && progressDialog == null && callback == null) {
                    return;
                }
            }
            // The view is marked before queuing so that the callback can reject bitmaps for a path
            // the view has since left.
            bi.setImageUrl(fileUri);
            bi.changed();
        }
        List<ThumbnailRequest> imageRequestList;
        // The list is created on the first load for a path and reused until the callback removes
        // it.
        if (pendingRequests.containsKey(fileUri)) {
            imageRequestList = pendingRequests.get(fileUri);
        } else {
            imageRequestList = new ArrayList<ThumbnailRequest>();
            pendingRequests.put(fileUri, imageRequestList);
        }
        ThumbnailRequest imgRequest = new ThumbnailRequest();
        imgRequest.imageView = imageView;
        imgRequest.progressBar = progressBar;
        imgRequest.dialog = progressDialog;
        imgRequest.callback = callback;
        imageRequestList.add(imgRequest);
        if (imageView != null) {
            // Recorded for every non-null view, so a plain ImageView is also checked by the
            // callback.
            imageUrls.put(imageView, fileUri);
        }
        ThumbnailLoadCallback thumbnailLoadCallback = new ThumbnailLoadCallback(fileUri);
        // A new fetch starts on every call that passes the early return, even if one for the path
        // is already pending.
        TaskExecutor.execute(new FetchThread(arrayOf(fileUri, Integer.valueOf(size)), thumbnailLoadCallback, instance));

    }

    /**
     * Expects the path at index 0 of params and the size at index 1; returns the cached or newly
     * built thumbnail, or null if building it throws.
     */
    public Bitmap createThumbnail(Object... params) {
        long start = System.currentTimeMillis();
        String fileUri = (String) getArg(params, 0, String.class);
        int size = (Integer) getArg(params, 1, Integer.class);
        String key = fileUri + "-" + size;
        Bitmap bitmap = BitmapCache.getInstance().get(key);

        if (bitmap == null) {
            try {
                Bitmap thumbnail = BitmapUtil.createThumbnail(fileUri, size, size);
                Uri bitmapUri = Uri.fromFile(new File(fileUri));
                // The file's stored rotation is read and applied, so the cached bitmap is already
                // turned and a cache hit needs no rotation.
                int rotation = BitmapUtil.readImageRotation(LemonApplication.getLemonApp(), bitmapUri);
                if (rotation != 0) {
                    thumbnail = BitmapUtil.rotateBitmap(thumbnail, rotation);
                }
                bitmap = thumbnail;
                // The bitmap is cached only after any rotation; when an exception is thrown,
                // nothing is cached and the method returns null.
                BitmapCache.getInstance().put(key, bitmap);
            } catch (Exception e) {
                Log.w("GetImageThumbnailRequestor", "fail to get thumb", e);
            }
        }
        long end = System.currentTimeMillis();
        Log.d("GetImageThumbnailRequestor", "fetch img, cost:" + (end - start) + "ms");
        return bitmap;
    }

}
