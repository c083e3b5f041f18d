/*
 * After a delete request, runs the base delete handling. Only when the answer is true does it mark
 * the comment deleted and exit the page.
 */
package com.netease.lemon.activity;

import com.netease.lemon.storage.callback.DeleteCommentCallback;

class SubCommentSuccessCallback extends DeleteCommentCallback {
    final SubCommentActivity activity;

    SubCommentSuccessCallback(SubCommentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean response) {
        super.onSuccess(response);
        if(response){
            activity.isCommentDeleted = true;
            activity.exitActivity();
        }
    }
}
