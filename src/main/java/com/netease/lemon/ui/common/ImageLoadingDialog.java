/*
 * Dialog with its own style whose content is the image-loading layout, set when the dialog is
 * first created.
 */
package com.netease.lemon.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.netease.lemon.R;

public class ImageLoadingDialog extends Dialog {


    public ImageLoadingDialog(Context context){
        super(context,R.style.Image_loading_Dialog_Style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_imageloading);
    }
}
