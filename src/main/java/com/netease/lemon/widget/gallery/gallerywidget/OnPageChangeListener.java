/*
 * Receives the new position each time the adapter's primary page changes.
 */
package com.netease.lemon.widget.gallery.gallerywidget;

public interface OnPageChangeListener {

    public void onPageSelected(int position);
}
