/*
 * Finishes a direct message deletion: on success it removes the message from the adapter and
 * either redraws or reports an empty list, and on failure shows a toast.
 */
package com.netease.lemon.adapter;

import com.netease.lemon.R;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.util.ToastUtil;

class DeleteMessageCallback2 extends BaseCallback<Boolean> {
	final DirectMessageAdapter adapter;

	DeleteMessageCallback2(DirectMessageAdapter adapter, int pos) {
		this.adapter = adapter;
		// The item at the position is captured when the request is sent and looked up again when it succeeds.
		position = pos;
		item = adapter.getItem(pos);
	}

	final int position;
	final Object item;

	private int indexOfItem() {
		for (int i = 0; i < adapter.getCount(); i++) {
			// Matches by reference, not by position, because items may have been added or removed
			// while the request was pending; if the item is gone nothing is removed.
			if (adapter.getItem(i) == item) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onSuccess(Boolean bl) {
		super.onSuccess(bl);
		int index = indexOfItem();
		if (index >= 0) {
			adapter.removeItem(index);
		}
		int count = adapter.getCount();
		if (count > 0) {
			adapter.notifyDataSetChanged();
		} else {

			adapter.listener.onEmpty();
		}
	}

	@Override
	public void onError(Exception e) {
		super.onError(e);
		ToastUtil.showToastResource(R.string.delete_message_fail);
	}
}
