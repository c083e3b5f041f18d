/*
 * Click handler that shows the AlbumFragment's dialog; the dialog has to exist before any click
 * arrives.
 */
package com.netease.lemon.fragment;

import android.view.View;

/**
 * 点击显示Dialog
 */
class PopupClickListener implements View.OnClickListener {
    final AlbumFragment fragment;
    PopupClickListener(final AlbumFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View arg0) {
        fragment.dialog.show();
    }

}
