/*
 * Forwards the outcome of a first-page request to the adapter: results go to onFirstPage, failures
 * go to onFirstPageError after the base error handling.
 */
package com.netease.lemon.adapter;

import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.callback.BaseCallback;

class SearchResultCallback extends BaseCallback<SearchResult> {
	final PagedListAdapter listener;

	SearchResultCallback(PagedListAdapter listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(SearchResult result) {
		listener.onFirstPage(result);
	}

	@Override
	public void onError(Exception e) {
		super.onError(e);

		listener.onFirstPageError(e);

	}
}
