/*
 * Posted by onLoadMore so the next-page request runs from the handler's queue.
 */
package com.netease.lemon.fragment;

class LoadMoreRunnable implements Runnable {
		final BaseUserListFragment owner;

	LoadMoreRunnable(BaseUserListFragment baseUserListFragment) {
		owner = baseUserListFragment;
	}

	public void run() {
		owner.loadPage();
	}
}
