/*
 * Completes an event deletion started by DeleteEventClickListener. On a true result it passes the
 * event id, read through the parent listener, to LikeDispatcher and shows the delete-success
 * toast; a false result does nothing.
 */
package com.netease.lemon.util;

import com.netease.lemon.R;
import com.netease.lemon.db.dao.LikeDispatcher;

class DeleteEventCallback extends com.netease.lemon.storage.callback.DeleteEventCallback {

    final DeleteEventClickListener parent;

    DeleteEventCallback(DeleteEventClickListener deleteEventClickListener) {
        this.parent = deleteEventClickListener;
    }

    @Override
    public void onSuccess(Boolean success) {
        if(success) {
            LikeDispatcher.getInstance().notifyDeleted(this.parent.event.getId());
            ToastUtil.showToastResource(R.string.delete_success);
        }
    }
}
