/*
 * Hides the conversation's input and emoji bars as soon as the chat list starts moving.
 */
package com.netease.lemon.activity;

import android.widget.AbsListView;

class ConversationScrollListener implements AbsListView.OnScrollListener {
    final ConversationListController owner;
    ConversationScrollListener(ConversationListController owner){
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any state other than idle, such as touch scroll or fling, triggers hiding; returning to
        // idle does not show the bars again.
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
