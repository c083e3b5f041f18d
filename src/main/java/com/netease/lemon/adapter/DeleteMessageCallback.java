/*
 * Handles the server's answer to deleting one direct-message row. On success it refreshes the
 * activity title and removes the row. On an ApiException it shows a failure toast.
 */
package com.netease.lemon.adapter;

import com.netease.lemon.R;
import com.netease.lemon.exception.ApiException;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.util.ToastUtil;

/**
 * Removes the row captured at construction once the delete succeeds.
 */
class DeleteMessageCallback extends BaseCallback<Boolean> {

    final DirectMsgAdapter adapter;
    final int position;
    private final Object item;

    DeleteMessageCallback(DirectMsgAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        // The row object is captured now so it can be removed by identity later, even if positions
        // shift before the response arrives.
        this.item = adapter.items.get(position);
    }

    @Override
    public void onSuccess(Boolean result) {
        super.onSuccess(result);

        adapter.updateActivityTitle();
        adapter.items.remove(item);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);

        // Other exceptions get only the base handling and show no toast.
        if (e instanceof ApiException) {
            ToastUtil.showToastResource(R.string.delete_message_fail);
        }
    }
}
