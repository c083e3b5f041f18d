/*
 * Callback for loadPage: on success it passes the page's hasMore flag to finishLoad, and on error
 * it keeps load-more enabled so the user can pull again. Neither path stops the refresh header,
 * and nothing happens once the owner is detached.
 */
package com.netease.lemon.fragment;

import android.util.Log;

import com.netease.lemon.meta.vo.CursorResult;
import com.netease.lemon.storage.callback.BaseCallback;

class PageLoadCallback extends BaseCallback<CursorResult> {
		final BaseUserListFragment owner;

	PageLoadCallback(BaseUserListFragment baseUserListFragment) {
		owner = baseUserListFragment;
	}
	
	
	public void onError(Exception e) {
		if (owner.isAdded()) {
			owner.finishLoad(false, true);
		}
	}

	@Override
	public void onSuccess(CursorResult obj) {
		if (owner.isAdded()) {
			Log.d("UserDetailFragment", "hasMore:" + obj.getHasMore());
			owner.finishLoad(false, obj.getHasMore());
		}
	}
}
