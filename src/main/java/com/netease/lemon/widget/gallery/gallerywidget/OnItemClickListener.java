/*
 * Receives a tap on the gallery with the current page view and its index.
 */
package com.netease.lemon.widget.gallery.gallerywidget;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int pager);
}
