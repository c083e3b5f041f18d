/*
 * After a comment-list result, reloads the owner's list with enough rows to reach the reported
 * offset and scrolls there. A negative offset or an error falls back to a full refresh.
 */
package com.netease.lemon.adapter;

import com.netease.lemon.meta.vo.CommentSearchResult;
import com.netease.lemon.storage.callback.BaseCallback;

public class CommentPageCallback extends BaseCallback<CommentSearchResult> {

    final BaseCommentAdapter owner;

    protected CommentPageCallback(BaseCommentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(CommentSearchResult result) {
        super.onSuccess(result);
        int toPage = owner.getResultCount(result);
        if (toPage >= 0)
           owner.loadPage(Math.max(toPage + 1, 20),toPage + 1 );
        else
           owner.refresh();
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        owner.refresh();
    }
}
