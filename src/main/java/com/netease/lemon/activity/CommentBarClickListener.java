/*
 * Opens the comment input bar when the comment area is tapped; the keyboard pops up only if the
 * header is marked expanded.
 */
package com.netease.lemon.activity;

import android.view.View;

public class CommentBarClickListener implements View.OnClickListener {
    final EventLikeController host;

    public CommentBarClickListener(EventLikeController host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.activity.inputBar.show();
        if (host.activity.header.isExpanded) {
            host.activity.inputBar.showKeyboard();
        }
    }
}
