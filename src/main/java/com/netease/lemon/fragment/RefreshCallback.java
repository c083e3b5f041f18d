/*
 * Callback for the refresh started in refreshUsers. While the owner is attached, both outcomes
 * re-enable load-more, hide the spinner, post finishLoad and clear owner.loading. On success it
 * also shows the empty tip when no detail rows exist for the owner's tag and objectId, restarts
 * the cursor loader when the list had been empty, scrolls to the top and notifies the listener.
 */
package com.netease.lemon.fragment;

import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.db.dao.UserDetailDao;
import com.netease.lemon.exception.ApiException;
import com.netease.lemon.meta.vo.CursorResult;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.util.ToastUtil;

class RefreshCallback extends BaseCallback<CursorResult> {
	
	final BaseUserListFragment owner;
	/**
	 * True when the list was empty as the refresh began; only then is the loader restarted.
	 */
	final boolean refresh;
	// The filter this refresh asked for: null, Boolean.TRUE or Boolean.FALSE.
	final Boolean followFilter;
	
	RefreshCallback(BaseUserListFragment baseUserListFragment, boolean refresh){
		this.owner = baseUserListFragment;
		this.refresh = refresh;
		this.followFilter = baseUserListFragment.getFollowFilter();
	}
	
	@Override
	public void onError(Exception e) {
		super.onError(e);
		// Only an ApiException shows the network toast.
		if(e instanceof ApiException){
			ToastUtil.showToastResource(R.string.network_not_accessable);
		}
		if(owner.isAdded()){
			owner.listView.setPullLoadEnable(true);
			if(owner.progressBar != null){
				owner.progressBar.setVisibility(View.GONE);
			}
			owner.finishLoad(true, true);
			owner.loading = false;
		}
	}


	@Override
	public void onSuccess(CursorResult obj) {
		if(owner.isAdded()){
			
			
			owner.listView.setPullLoadEnable(true);
			if(owner.emptyTip != null){
				
				if(UserDetailDao.getInstance().countDetails(owner.tag, owner.objectId) <= 0){
					owner.emptyTip.setVisibility(View.VISIBLE);
				}
				
			}
			if(owner.progressBar != null){
				owner.progressBar.setVisibility(View.GONE);
			}
			
			if(refresh){
				owner.getLoaderManager().restartLoader(owner.typeId, null, owner);
			}
			
			owner.listView.setSelection(0);
			
			
			
			owner.finishLoad(true, obj.getHasMore());
			// Must be cleared before the filter check below, or refreshUsers would drop the
			// follow-up request.
			owner.loading = false;
			if(owner.listener != null){
				owner.listener.onResult(obj);
			}
			// A filter set while this refresh was running was skipped by refreshUsers; load it now.
			if(followFilter != owner.getFollowFilter()){
				owner.refreshUsers();
			}
		}
	}
	

}
