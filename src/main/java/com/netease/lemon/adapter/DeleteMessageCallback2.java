package com.netease.lemon.adapter;

import com.netease.lemon.R;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.util.ToastUtil;

class DeleteMessageCallback2 extends BaseCallback<Boolean> {
	final DirectMessageAdapter adapter;

	DeleteMessageCallback2(DirectMessageAdapter adapter, int pos) {
		this.adapter = adapter;
		// The position is captured when the request is sent and removed as is when it succeeds.
		position = pos;
	}

	final int position;

	@Override
	public void onSuccess(Boolean bl) {
		super.onSuccess(bl);
		adapter.removeItem(position);
		int count = adapter.getCount();
		// Deleting the last message calls onEmpty instead of redrawing.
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
