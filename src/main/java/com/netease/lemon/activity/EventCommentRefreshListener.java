/*
 * List listener whose refresh does nothing and whose load more asks the presenter's adapter for
 * older comments.
 */
package com.netease.lemon.activity;

import com.netease.lemon.widget.RefreshLoadListener;

class EventCommentRefreshListener implements RefreshLoadListener {

	final EventCommentPresenter presenter;

	EventCommentRefreshListener(EventCommentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		presenter.adapter.loadOlder();
	}

}
