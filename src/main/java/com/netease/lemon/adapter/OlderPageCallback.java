/*
 * Routes the result of an older-items request to the owning PagedListAdapter, and passes errors on
 * after the base callback has handled them.
 */
package com.netease.lemon.adapter;

import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.callback.BaseCallback;

class OlderPageCallback extends BaseCallback<SearchResult> {

    final PagedListAdapter owner;

    OlderPageCallback(PagedListAdapter owner) {
        this.owner = owner;
    }

    /**
     * Hands the result straight to onOlderPage without calling the base onSuccess.
     */
    public void onSuccess(SearchResult result) {
        owner.onOlderPage(result);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        owner.onOlderPageError(e);
    }
}
