/*
 * Passes the result of refreshLatest's request to onRefreshPage with the offset set beforehand,
 * and errors to onRefreshError, after the base callback has handled each.
 */
package com.netease.lemon.adapter;

import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.callback.BaseCallback;

class RefreshCallback extends BaseCallback<SearchResult> {

    final PagedListAdapter owner;

    RefreshCallback(PagedListAdapter owner) {
        this.owner = owner;
    }

    private int offset;

    public void onSuccess(SearchResult result) {
        super.onSuccess(result);
        owner.onRefreshPage(result, offset);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        owner.onRefreshError(e);
    }

    /**
     * Written by refreshLatest before each request.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }
}
