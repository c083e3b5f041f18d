package com.netease.lemon.activity;

import android.widget.AbsListView;

/**
 * Closes the keyboard and the emoji bar once the sub-comment list starts to scroll.
 */
class CommentScrollListener implements AbsListView.OnScrollListener {
    final CommentListController owner;

    CommentScrollListener(CommentListController owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any non-idle state closes both; going idle does not open them again.
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            owner.activity.inputBar.hideInput();
            owner.activity.emojiBar.hide();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }
}
