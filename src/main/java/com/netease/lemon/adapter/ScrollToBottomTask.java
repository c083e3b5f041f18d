/*
 * Moves the adapter's list selection to the item count, showing the end of the list.
 */
package com.netease.lemon.adapter;

class ScrollToBottomTask implements Runnable {
	final DirectMessageAdapter adapter;

	ScrollToBottomTask(DirectMessageAdapter directMessageAdapter) {
		adapter = directMessageAdapter;
	}

	@Override
	public void run() {
		adapter.listView.setSelection(adapter.getCount());
	}
}
