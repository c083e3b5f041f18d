/*
 * ImageSpan whose drawable is loaded once and shrunk to a size by size square when it is wider
 * than size.
 */
package com.netease.lemon.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class ResizableImageSpan extends ImageSpan {
    int size = 0;
    int resourceId;
    Context context = null;
    Drawable drawable = null;

    public ResizableImageSpan(Context context, int res, int verticalAlignment, int size) {
        super(context, res, verticalAlignment);
        this.size = size;
        this.resourceId = res;
        this.context = context;
    }

    @Override
    public Drawable getDrawable() {
        // Caching keeps the bounds set below; a size of 0, or one at least the intrinsic width,
        // keeps the bounds ImageSpan gave it.
        if (drawable != null) {
            return drawable;
        } else {
            drawable = super.getDrawable();

            if (drawable != null && size != 0) {
                int width = drawable.getIntrinsicWidth();

                if (size < width) {
                    drawable.setBounds(0, 0, size, size);
                }
            }
            return drawable;
        }
    }
}
