package com.netease.lemon.widget.gallery.photo;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.netease.lemon.storage.image.ImageRequestor;

/**
 * One gallery page: the zoomable picture with a progress bar over it while the picture loads.
 */
public class GalleryPhoto extends FrameLayout {
    protected final PhotoGallery imageView;
    protected final ProgressBar mProgressBar;

    public GalleryPhoto(Context context) {
        super(context);
        imageView = new PhotoGallery(context);
        addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Loads the picture at url; the progress bar shows until it arrives.
     */
    public void setUrl(String url) {
        mProgressBar.setVisibility(VISIBLE);
        ImageRequestor.load(url, imageView, mProgressBar, null, null);
    }

    public PhotoGallery getImageView() {
        return imageView;
    }

    public ProgressBar getmProgressBar() {
        return mProgressBar;
    }
}
