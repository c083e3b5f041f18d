package com.netease.lemon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that stores an image URL beside its content.
 */
public class BaseImageView extends ImageView {
    private String imageUrl;

    public BaseImageView(Context context) {
        super(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
    }

    /**
     * Does nothing here; subclasses override it to clear their image.
     */
    public void resetImage() {
    }

    /**
     * Called when a new URL is set: the old picture is cleared until the new one arrives.
     */
    public void changed() {
        resetImage();
    }
}
