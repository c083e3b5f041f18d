/*
 * Delivers a decoded local image file to every LocalImageRequest queued under its path in
 * LocalImageRequestor.pendingRequests, then removes that path's entry. A view is updated only when
 * viewUrls still maps it to this path and, for a BaseImageView, when its own url matches too.
 * Unlike the network callback, neither method takes a lock on the map.
 */
package com.netease.lemon.storage.image;

import android.graphics.Bitmap;
import android.view.View;

import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.widget.BaseImageView;

import java.util.List;

class LocalImageLoadCallback extends BaseCallback<Bitmap> {

    private String url;

    LocalImageLoadCallback(String url) {
        this.url = url;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        List<LocalImageRequest> requests = LocalImageRequestor.pendingRequests.get(url);
        if (requests != null) {
            for (LocalImageRequest request : requests) {
                // viewUrls holds the last path loaded into each view, so a view that was rebound
                // to another path does not get this bitmap.
                if (request.imageView != null && LocalImageRequestor.viewUrls.get(request.imageView) != null && (LocalImageRequestor.viewUrls.get(request.imageView)).equals(url) && bitmap != null) {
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
                // The progress bar, dialog and callback are handled for each request whether or
                // not the bitmap was shown.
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
        if (LocalImageRequestor.pendingRequests.containsKey(url)) {
            LocalImageRequestor.pendingRequests.remove(url);
        }
    }

    @Override
    public void onError(Exception e) {
        // On error only the callbacks are notified; views, progress bars and dialogs are left as
        // they are.
        List<LocalImageRequest> requests = LocalImageRequestor.pendingRequests.get(url);
        if (requests != null) {
            for (LocalImageRequest request : requests) {
                if (request.callback != null) {
                    request.callback.onError(e);
                }
            }
            // The entry is removed only inside the null check; when no list is found there is
            // nothing to remove.
            if (LocalImageRequestor.pendingRequests.containsKey(url)) {
                LocalImageRequestor.pendingRequests.remove(url);
            }
        }
    }

}
