/*
 * Paged list of event news, loaded for one appointment through SeparateEventNewsRequestor. Items
 * are keyed by creation time. When the first page or a newer page arrives, the ids of unread items
 * in the inherited items list go into the application-wide news id set, and a mark-read request is
 * sent. Row views come from a NewsListAdapter built with this adapter.
 */
package com.netease.lemon.adapter;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.netease.lemon.activity.BaseActivity;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.meta.vo.EventNewsVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.e.eventnews.MarkEventNewsReadRequestor;
import com.netease.lemon.storage.e.eventnews.SeparateEventNewsRequestor;
import com.netease.lemon.widget.PullRefreshListView;

import java.util.Set;

public class EventNewsListAdapter extends PagedListAdapter<EventNewsVO>{
	
	/**
	 * This set belongs to the application object, so ids added here are visible wherever that set
	 * is read.
	 */
	Set<Long> readIds = LemonApplication.getLemonApp().getNewsIds();
	
	public EventNewsListAdapter(PullRefreshListView listView, BaseActivity activity, View errorView) {
		super(listView, activity, errorView);
	}
	
	@Override
	protected void loadItems(Long appointId, int offset, int limit, BaseCallback<SearchResult<EventNewsVO>> callback) {
		SeparateEventNewsRequestor.loadSeparateEventNews(appointId, offset, limit, callback);
	}

	@Override
	protected long getItemKey(EventNewsVO EventNews) {
		// Creation time serves as the paging key, so two items created at the same time share a
		// key.
		return EventNews.getCreateTime();
	}

	@Override
	protected ViewProvider createItemFactory() {
		return new NewsListAdapter(this);
	}
	
	@Override
	protected void onFirstPage(SearchResult<EventNewsVO> result){
		super.onFirstPage(result);
		// Runs after the superclass call and scans every entry in items; adding an id that is
		// already in the set changes nothing.
		for(EventNewsVO item : items){
			if(item.isUnread()){
				readIds.add(item.getId());
			}
		}
		
		// The request goes out with null arguments after every first page, whether or not any item
		// was unread.
		MarkEventNewsReadRequestor.markEventNewsRead(null, null);
	}
	
	@Override
	protected void onNewerPage(SearchResult<EventNewsVO> result){
		super.onNewerPage(result);
		// Same scan as for the first page, over the whole items list rather than only the newer
		// entries.
		for(EventNewsVO item : items){
			if(item.isUnread()){
				readIds.add(item.getId());
			}
		}
		
		MarkEventNewsReadRequestor.markEventNewsRead(null, null);
	}
	
	void setBackgroundCompat(View view, Drawable drawable){
		// View.setBackground exists from API 16; older releases only have setBackgroundDrawable.
		if(Build.VERSION.SDK_INT >= 16){
			view.setBackground(drawable);
		}else{
			view.setBackgroundDrawable(drawable);
		}
	}
}
