/*
 * A plain dialog with the image-loading style, whose whole content is the dialog_imageloading
 * layout.
 */
package com.netease.lemon.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.netease.lemon.R;

/**
 * Image loading dialog
 */
public class ImageLoadingDialog extends Dialog {
    /**
     * Constructor.
     * 
     * @param context the context
     */
    public ImageLoadingDialog(Context context) {
        super(context, R.style.Image_loading_Dialog_Style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content is set in onCreate, so the layout is inflated only when the dialog is first
        // created or shown.
        setContentView(R.layout.dialog_imageloading);
    }
}
