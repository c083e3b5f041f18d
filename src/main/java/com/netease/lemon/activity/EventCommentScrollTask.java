package com.netease.lemon.activity;

/**
 * Starts the detail loader when run.
 */
class EventCommentScrollTask implements Runnable {
	final EventCommentScrollListener listener;

	EventCommentScrollTask(EventCommentScrollListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.presenter.activity.detailLoader.load();
	}
}
