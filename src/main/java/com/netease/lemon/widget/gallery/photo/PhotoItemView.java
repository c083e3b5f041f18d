package com.netease.lemon.widget.gallery.photo;

import android.content.Context;
import android.util.DisplayMetrics;

import com.netease.lemon.storage.image.LocalImageRequestor;

/**
 * Gallery page that also shows a picture from a local file, such as a camera capture being
 * previewed. Web addresses load as in GalleryPhoto.
 */
public class PhotoItemView extends GalleryPhoto {

    public PhotoItemView(Context context) {
        super(context);
    }

    @Override
    public void setUrl(String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            super.setUrl(url);
        } else {
            // A local file is decoded no larger than the longer screen side.
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int maxSide = Math.max(dm.widthPixels, dm.heightPixels);
            mProgressBar.setVisibility(VISIBLE);
            LocalImageRequestor.load(url, maxSide, imageView, mProgressBar);
        }
    }
}
