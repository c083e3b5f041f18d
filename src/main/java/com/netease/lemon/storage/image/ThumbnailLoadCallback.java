/*
 * Delivers a thumbnail to each ThumbnailRequest queued under its file path in
 * ThumbnailRequestor.pendingRequests, then removes that entry. A view gets the bitmap only when
 * imageUrls still maps it to this path, the bitmap is non-null and, for a BaseImageView, its own
 * url matches. Neither method takes a lock on the map.
 */
package com.netease.lemon.storage.image;

import android.graphics.Bitmap;
import android.view.View;

import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.widget.BaseImageView;

import java.util.List;

class ThumbnailLoadCallback extends BaseCallback<Bitmap> {

    /**
     * Key into pendingRequests, and the value compared against imageUrls.
     */
    private String url;

    ThumbnailLoadCallback(String url) {
        this.url = url;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        List<ThumbnailRequest> requests = ThumbnailRequestor.pendingRequests.get(url);
        if (requests != null) {
            for (ThumbnailRequest request : requests) {
                // Two checks guard against a view that was given another path after this request
                // was queued: imageUrls covers any ImageView, and getImageUrl covers a
                // BaseImageView.
                if (request.imageView != null && ThumbnailRequestor.imageUrls.get(request.imageView) != null && (ThumbnailRequestor.imageUrls.get(request.imageView)).equals(url) && bitmap != null) {
                    if (request.imageView instanceof BaseImageView) {
                        if (((BaseImageView) request.imageView).getImageUrl().equals(url)) {
                            request.imageView.setImageBitmap(bitmap);
                            request.imageView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        request.imageView.setImageBitmap(bitmap);
                        request.imageView.setVisibility(View.VISIBLE);
                    }
                }
                // These steps run for each request even when the bitmap was not shown, so the
                // progress indicators stop either way.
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
        // After this removal, any later finish for the same path finds no list and does nothing.
        if (ThumbnailRequestor.pendingRequests.containsKey(url)) {
            ThumbnailRequestor.pendingRequests.remove(url);
        }
    }

    /**
     * On error progress bars are hidden, dialogs dismissed and the callbacks run.
     */
    @Override
    public void onError(Exception e) {
        List<ThumbnailRequest> requests = ThumbnailRequestor.pendingRequests.get(url);
        if (requests != null) {
            for (ThumbnailRequest request : requests) {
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
            // Removal happens only inside the null check, so a path with no list is left
            // untouched.
            if (ThumbnailRequestor.pendingRequests.containsKey(url)) {
                ThumbnailRequestor.pendingRequests.remove(url);
            }
        }
    }

}
