/*
 * Runnable posted by EventCommentPresenter when a like is pending; running it asks the presenter's
 * activity to add its footer.
 */
package com.netease.lemon.activity;

class ScrollToBottomTask implements Runnable {
	final EventCommentPresenter presenter;
	final EventDetailActivity activity;

	ScrollToBottomTask(EventCommentPresenter presenter, EventDetailActivity activity) {
		this.presenter = presenter;
		this.activity = activity;
	}
	
	@Override
	public void run() {
		presenter.activity.addFooter();
	}
}
