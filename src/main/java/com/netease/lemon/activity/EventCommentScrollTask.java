/*
 * Runnable that reaches the activity through the scroll listener's presenter and calls show on its
 * detail loader.
 */
package com.netease.lemon.activity;

/**
 * Shows the quick bar when run.
 */
class EventCommentScrollTask implements Runnable {
	final EventCommentScrollListener listener;

	EventCommentScrollTask(EventCommentScrollListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.presenter.activity.detailLoader.show();
	}
}
