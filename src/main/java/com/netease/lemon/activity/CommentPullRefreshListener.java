/*
 * Maps the list's load-more gesture to loading older replies through the controller's adapter;
 * pull-to-refresh does nothing here.
 */
package com.netease.lemon.activity;

import com.netease.lemon.widget.RefreshLoadListener;

class CommentPullRefreshListener implements RefreshLoadListener {

    final CommentListController controller;
    CommentPullRefreshListener(CommentListController controller){
        this.controller = controller;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        controller.adapter.loadOlder();

    }
}
