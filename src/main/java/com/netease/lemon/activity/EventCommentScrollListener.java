package com.netease.lemon.activity;

import android.widget.AbsListView;

/**
 * Row 0 of the comment list is the event header. Once it scrolls out of view the quick bar is
 * shown (posted through EventCommentScrollTask), and it is hidden again when row 0 comes back.
 */
class EventCommentScrollListener implements AbsListView.OnScrollListener {
    final EventCommentPresenter presenter;
    private boolean headerOut = false;

    EventCommentScrollListener(EventCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        boolean out = firstVisibleItem > 0;
        if (out != headerOut) {
            headerOut = out;
            if (out) {
                presenter.activity.handler.post(new EventCommentScrollTask(this));
            } else {
                presenter.activity.detailLoader.hide();
            }
        }
    }
}
