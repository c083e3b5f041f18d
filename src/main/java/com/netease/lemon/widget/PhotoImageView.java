package com.netease.lemon.widget;

import android.content.Context;

/**
 * Album tile: the picture fills the tile and is cropped to it.
 */
public class PhotoImageView extends BaseImageView {

    public PhotoImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * The tile stays empty until the new picture arrives.
     */
    @Override
    public void resetImage() {
        super.resetImage();
        setImageDrawable(null);
    }
}
