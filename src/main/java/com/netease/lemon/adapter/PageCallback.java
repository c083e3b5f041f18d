/*
 * Carries the scroll offset chosen by loadPage through to onPageLoaded, after the base callback
 * has seen the result or error.
 */
package com.netease.lemon.adapter;

import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.callback.BaseCallback;

class PageCallback extends BaseCallback<SearchResult> {

    final PagedListAdapter owner;

    PageCallback(PagedListAdapter owner) {
        this.owner = owner;
    }

    private int offset;

    public void onSuccess(SearchResult result) {
        super.onSuccess(result);
        owner.onPageLoaded(result, offset);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        owner.onPageError(e);
    }

    /**
     * Set by loadPage just before each request. One instance is shared, so a later loadPage
     * replaces the offset of one still pending.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }
}
