package com.netease.lemon.ui.common.richtext;

import android.view.View;

/**
 * Rich text click listener, use to handle hyper link click event.
 *
 */
public interface OnRichTextClickListener {
    /**
     * On hyper link click.
     *
     * @param widget view
     * @param url    hyper link
     * @param type   hyper link type
     *
     * @return true if the click was handled
     */
    boolean onLinkClick(View widget, String url, int type);
}
