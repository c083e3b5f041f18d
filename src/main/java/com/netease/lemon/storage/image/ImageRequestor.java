/*
 * Loads images by url off the calling thread, reading BitmapCache first and the network second.
 * load records the caller's view, progress bar, dialog and callback as an ImageRequest in the
 * shared pendingRequests map under the url. It then hands TaskExecutor a FetchThread that uses
 * this singleton as the worker and an ImageLoadCallback as the receiver. The worker's run calls
 * createImage, and its result goes to that callback, which serves and then clears every request
 * queued for the url.
 */
package com.netease.lemon.storage.image;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.netease.lemon.storage.account.BitmapCache;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.http.HttpClientUtil;
import com.netease.lemon.storage.http.HttpResponseData;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.util.BitmapUtil;
import com.netease.lemon.util.NetworkUtil2;
import com.netease.lemon.widget.BaseImageView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageRequestor extends BaseRequestor implements Requestor {

    /**
     * The only instance, passed to each FetchThread as the object whose run does the work.
     */
    private static ImageRequestor instance = new ImageRequestor();

    /**
     * Maps each url to the requests waiting on it; every access locks the map itself, here and in
     * ImageLoadCallback.
     */
    static final HashMap<String, List<ImageRequest>> pendingRequests = new HashMap<String, List<ImageRequest>>();

    /**
     * Called by FetchThread with the url at index 0 of params.
     */
    @Override
    public Object run(Object[] params) {
        return createImage(params);
    }

    private ImageRequestor() {
    }

    public static void load(String url, ImageView imageView) {
        load(url, imageView, null, null, null);
    }

    public static void load(String url, ImageView imageView, Dialog progressDialog) {
        load(url, imageView, null, progressDialog, null);
    }

    /**
     * A BaseImageView that already shows url, with a bitmap cached for it and no progress bar, dialog
     * or callback given, returns early without queuing a request.
     */
    public static void load(String url, ImageView imageView, ProgressBar progressBar, Dialog progressDialog, Callback<Bitmap> callback) {
        if (imageView != null && (imageView instanceof BaseImageView)) {
            BaseImageView bi = (BaseImageView) imageView;
            String uri = bi.getImageUrl();
            if (uri != null && uri.equals(url)) {
                Bitmap bitmap = BitmapCache.getInstance().get(url);
                // A progress bar, dialog or callback forces a new request even when the view
                // already shows a cached image, so that those targets still get dismissed or
                // notified.
                if (bitmap != null && progressBar == null && progressDialog == null && callback == null) {
                    return;
                }
            }
            // The view is marked with the new url before queuing, so that ImageLoadCallback can
            // skip bitmaps for urls the view has since moved away from.
            bi.setImageUrl(url);
            bi.changed();
        }
        synchronized (pendingRequests) {
            List<ImageRequest> imageRequestList;
            // The list is created on the first load for a url and is shared by later loads until
            // the callback removes it.
            if (pendingRequests.containsKey(url)) {
                imageRequestList = pendingRequests.get(url);
            } else {
                imageRequestList = new ArrayList<ImageRequest>();
                pendingRequests.put(url, imageRequestList);
            }

            ImageRequest imgRequest = new ImageRequest();
            imgRequest.imageView = imageView;
            imgRequest.progressBar = progressBar;
            imgRequest.dialog = progressDialog;
            imgRequest.callback = callback;
            imageRequestList.add(imgRequest);
        }
        ImageLoadCallback imageLoadCallback = new ImageLoadCallback(url);
        // A fetch starts on every call, even when one for the same url is already queued; the
        // first to finish serves and removes the whole list.
        TaskExecutor.execute(new FetchThread(arrayOf(url), imageLoadCallback, instance));
    }

    /**
     * Returns the cached bitmap, a newly decoded one, or null when there is no network, the status
     * is not 200, the body is null or decoding throws.
     */
    public Bitmap createImage(Object... params) {
        long start = System.currentTimeMillis();
        Bitmap b = null;
        String url = (String) getArg(params, 0, String.class);
        b = BitmapCache.getInstance().get(url);
        // A cache hit skips the network entirely; with no cache entry and no network, the method
        // returns null.
        if (b == null && NetworkUtil2.isNetworkAvailable()) {
            HttpResponseData data = HttpClientUtil.sendRequest(true, url, null, null, null, null);
            if (data == null || data.getStatusCode() != HttpURLConnection.HTTP_OK) {
                return b;
            }
            byte[] buf = data.getBody();
            if (buf == null) {
                return b;
            }
            try {
                b = BitmapUtil.decodeSampledBitmap(buf, 2560);
                // The bitmap is cached under the raw url, which is the same key load checks.
                BitmapCache.getInstance().put(url, b);
            } catch (Exception e) {
                Log.e("ImageRequestor", "fail to decodeByteArray", e);
            }
        }

        long end = System.currentTimeMillis();
        Log.d("ImageRequestor", "fetch img, cost:" + (end - start) + "ms");
        return b;
    }

}
