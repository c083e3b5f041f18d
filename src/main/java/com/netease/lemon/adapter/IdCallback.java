/*
 * Delete callback tied to one comment id. On success it runs the base handling, then removes that
 * comment from the BaseCommentAdapter's local data.
 */
package com.netease.lemon.adapter;

import com.netease.lemon.storage.callback.DeleteCommentCallback;

class IdCallback extends DeleteCommentCallback{
    final BaseCommentAdapter listener;
    final long id;

    IdCallback(BaseCommentAdapter listener, long id){
        this.listener = listener;
        this.id = id;
    }

    @Override
    public void onSuccess(Boolean result) {
        super.onSuccess(result);
        // This runs whatever Boolean value arrived.
        listener.removeCommentLocally(id);
    }
}
