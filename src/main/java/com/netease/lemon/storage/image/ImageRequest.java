/*
 * Plain holder for one caller's targets in a network image load; any of its fields may be null.
 */
package com.netease.lemon.storage.image;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.netease.lemon.storage.callback.Callback;

class ImageRequest {

    ImageView imageView;
    ProgressBar progressBar;
    Dialog dialog;
    Callback<Bitmap> callback;
}
