/*
 * Delivers the result of one network image fetch to every request queued under its url in
 * ImageRequestor.pendingRequests, then drops that url's entry so that the next load for the url
 * starts a fresh list. Both callbacks lock the map while they walk its list, the same lock that
 * load takes to add requests, so no request is added to a list during the walk. A bitmap reaches a
 * view only when it is non-null and, for a BaseImageView, only when the view still carries this
 * url.
 */
package com.netease.lemon.storage.image;

import android.graphics.Bitmap;
import android.view.View;

import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.widget.BaseImageView;

import java.util.List;

class ImageLoadCallback extends BaseCallback<Bitmap> {

    /**
     * Key into ImageRequestor.pendingRequests, fixed at construction.
     */
    private String url;

    ImageLoadCallback(String url) {
        this.url = url;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        synchronized (ImageRequestor.pendingRequests) {
            List<ImageRequest> requests = ImageRequestor.pendingRequests.get(url);
            if (requests != null) {
                for (ImageRequest request : requests) {
                    if (request.imageView != null && bitmap != null) {
                        if (request.imageView instanceof BaseImageView) {
                            // A later load may have given this BaseImageView a newer url, for
                            // example when a list row is reused; this check keeps a late bitmap
                            // from overwriting the newer image.
                            if (((BaseImageView) request.imageView).getImageUrl().equals(url)) {
                                request.imageView.setImageBitmap(bitmap);
                                request.imageView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            request.imageView.setImageBitmap(bitmap);
                            request.imageView.setVisibility(View.VISIBLE);
                        }
                    }
                    // The progress bar, dialog and callback are handled for each request even when
                    // the bitmap is null, so the caller learns that the fetch finished without an
                    // image.
                    if (request.progressBar != null) {
                        request.progressBar.setVisibility(View.GONE);
                    }
                    if (request.dialog != null) {
                        request.dialog.dismiss();
                    }
                    if (request.callback != null) {
                        request.callback.onSuccess(bitmap);
                    }
                }
            }
            // Each load starts its own fetch, so after this removal any later finish for the same
            // url finds no list and does nothing.
            if (ImageRequestor.pendingRequests.containsKey(url)) {
                ImageRequestor.pendingRequests.remove(url);
            }
        }
    }

    /**
     * On error progress bars are hidden, dialogs dismissed and the callbacks run; views are left
     * unchanged.
     */
    @Override
    public void onError(Exception e) {
        synchronized (ImageRequestor.pendingRequests) {
            List<ImageRequest> requests = ImageRequestor.pendingRequests.get(url);
            if (requests != null) {
                for (ImageRequest request : requests) {
                    if (request.progressBar != null) {
                        request.progressBar.setVisibility(View.GONE);
                    }
                    if (request.dialog != null) {
                        request.dialog.dismiss();
                    }
                    if (request.callback != null) {
                        request.callback.onError(e);
                    }
                }
                if (ImageRequestor.pendingRequests.containsKey(url)) {
                    ImageRequestor.pendingRequests.remove(url);
                }
            }
        }
    }
}
