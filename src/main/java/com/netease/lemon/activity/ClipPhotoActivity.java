/*
 * Does only the base activity setup; it sets no layout or content.
 */
package com.netease.lemon.activity;

import android.os.Bundle;

public class ClipPhotoActivity extends  BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
