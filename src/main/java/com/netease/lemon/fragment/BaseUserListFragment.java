/*
 * Shared base for lists of users: followers or followings of a user, followers of a calendar, and
 * people who liked an event, told apart with instanceof checks on the subclass. refreshUsers
 * requests page 0 with a RefreshCallback and loadPage the next page with a PageLoadCallback, 20
 * users each time. The callbacks only update list state, while rows reach the adapter through a
 * PairCursorLoader keyed by tag and objectId. The page counter, the loading flag and the follow
 * filter are shared with those callbacks, and finishLoad posts the list-view updates through
 * handler.
 */
package com.netease.lemon.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.adapter.UserCursorAdapter;
import com.netease.lemon.loader.PairCursorLoader;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.event.request.EventLikedPersonListRequestor;
import com.netease.lemon.storage.e.relation.CalendarFollowerListRequestor;
import com.netease.lemon.storage.e.relation.FollowerListRequestor;
import com.netease.lemon.storage.e.relation.FollowingListRequestor;
import com.netease.lemon.storage.e.relation.MarkNewFollowerMsgReadRequestor;
import com.netease.lemon.widget.PullRefreshListView;
import com.netease.lemon.widget.RefreshLoadListener;

public abstract class BaseUserListFragment extends android.support.v4.app.Fragment implements android.support.v4.app.LoaderManager.LoaderCallbacks<Cursor>, RefreshLoadListener{
	
	
	// object id related 
	private long userId;
	private long eventId;
	private long calendarId;
	
	
	
	
	PullRefreshListView listView;
	protected Handler handler;
	/**
	 * Index of the last page requested: refreshUsers resets it to 0 and loadPage pre-increments
	 * it, so the first load-more after a refresh asks for page 1.
	 */
	private int page;
	TextView emptyTip;
	ProgressBar progressBar;
	private UserCursorAdapter adapter;
	/**
	 * Loader id that RefreshCallback passes to restartLoader.
	 */
	int typeId;
	private int layoutId;
	/**
	 * Passed to listView.setPageIn in onCreateView.
	 */
	private String refreshKey;
	/**
	 * Optional; RefreshCallback hands it each successful refresh result, and the subclasses here
	 * pass null.
	 */
	CursorResultListener listener;
	
	
	/**
	 * Tri-state filter sent only with the liked-person request; null also turns gender display on.
	 */
	private Boolean followFilter;
	
	String tag;
	/**
	 * Set in onCreateView from whichever id matches the subclass; with tag it selects the rows
	 * PairCursorLoader loads and RefreshCallback counts.
	 */
	String objectId;
	
	private PairCursorLoader cursorLoader;
	
	/**
	 * Set by refreshUsers and cleared by RefreshCallback on either outcome while the fragment is
	 * attached; while true, further refresh calls are ignored.
	 */
	boolean loading = false;
	
	public BaseUserListFragment(int typeId, String tag, int layoutId, String refreshKey, CursorResultListener listener){
		page = 0;
		
		this.typeId = typeId;
		this.tag = tag;
		this.layoutId = layoutId;
		this.refreshKey = refreshKey;
		this.listener = listener;
	}
	
	public void setListener(CursorResultListener listener){
		this.listener = listener;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		// Missing arguments read as 0; each subclass uses only one of these ids, and the
		// liked-person list uses both eventId and calendarId.
		this.userId = getArguments().getLong("com.netease.lemon.USERID");
		this.eventId =  getArguments().getLong("event_id");
		this.calendarId = getArguments().getLong("calendar_id");

		
		
		boolean isMsg = getArguments().getBoolean("com.netease.lemon.is_from_message", false);
		boolean showHighlight = getArguments().getBoolean("com.netease.lemon.show_following_you", false);
		
		// Opening from a message marks new-follower messages read, with no callback.
		if(isMsg){
			
			MarkNewFollowerMsgReadRequestor.markNewFollowerMsgRead(null, null);
		}
		
		
		View rv = inflater.inflate(layoutId, container, false);
		
		listView = (PullRefreshListView) rv.findViewById(android.R.id.list);
		listView.setDivider(null);
		listView.setXListViewListener(this);
		// Both pull gestures start off; RefreshCallback turns load-more on once a refresh ends,
		// and these classes never turn pull-to-refresh back on.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setPageIn(refreshKey);
		
		
		emptyTip = (TextView) rv.findViewById(R.id.empty_tip);
		
		// The subclass type picks the empty-state text and the id used as objectId; any other
		// subclass leaves objectId null.
		if(this instanceof FollowerListFragment){
			emptyTip.setText(R.string.no_follower);
			objectId = String.valueOf(userId);
			
		}else if(this instanceof FollowingListFragment){
			emptyTip.setText(R.string.no_following);
			objectId = String.valueOf(userId);
			
		}else if(this instanceof ChannelFollowerFragment){
			emptyTip.setText(R.string.no_follower);
			objectId = String.valueOf(calendarId);
			
		}else if(this instanceof LikedPersonListFragment){
			emptyTip.setText(R.string.no_event_following);
			objectId = String.valueOf(eventId);
		}
		
		Log.d("UserDetailFragment", "userId:"+userId+", eventId:"+eventId+",calendarId:"+calendarId+",objId:"+objectId);
		
		progressBar = (ProgressBar) rv.findViewById(R.id.progress_bar);
		
		handler = new Handler();
		
		// The highlight stays on only when the list belongs to the session user.
		showHighlight = (UserSession.getUser().getId() == userId) && showHighlight;
		adapter = new UserCursorAdapter(inflater.getContext(), null, isMsg, showHighlight);
		
		listView.setAdapter(adapter);
		
		
		// The first refresh starts once the view is built; the cursor loader itself is started
		// only from RefreshCallback.
		refreshUsers();
		return rv;
	}
	
	
	/**
	 * Runs the list-view updates through handler, created in onCreateView; refresh stops the
	 * refresh header and hasNext decides whether load-more stays enabled.
	 */
	protected void finishLoad(boolean refresh, boolean hasNext){
		
		handler.post(new LoadResultRunnable(this, refresh, hasNext));
	}
	
	

	@Override
	public void onRefresh() {
		Log.d("UserDetailFragment", "onRefresh");
		// The reload waits one second and is still dropped by refreshUsers if a refresh is in
		// flight.
		handler.postDelayed(new ReloadRunnable(this), 1000);
	}

	@Override
	public void onLoadMore() {
		handler.post(new LoadMoreRunnable(this));
	}
	
	/**
	 * Requests the next page of 20 with the page pre-incremented, so successive calls after a
	 * refresh ask for pages 1, 2, 3; the callback does not touch the adapter, since rows only
	 * reach it through onLoadFinished.
	 */
	protected synchronized void loadPage(){
		
		PageLoadCallback callback = new PageLoadCallback(this);
		
		if(this instanceof FollowerListFragment){
			FollowerListRequestor.loadFollowerList(userId, null, ++page, 20, callback);
			
		}else if(this instanceof FollowingListFragment){
			FollowingListRequestor.loadFollowingList(userId, null, ++page, 20, callback);
			
		}else if(this instanceof ChannelFollowerFragment){
			CalendarFollowerListRequestor.loadCalendarFollowerList(calendarId, null, ++page, 20, callback);
			
		}else if(this instanceof LikedPersonListFragment){
			// Gender is shown only when no follow filter is set; refreshUsers applies the same
			// rule.
			if(followFilter != null){
				adapter.setShowGender(false);
			}else{
				adapter.setShowGender(true);
			}
			EventLikedPersonListRequestor.requestLikedPersons(eventId, calendarId, null, followFilter, ++page, 20, callback);
		}
	}
	
	/**
	 * Restarts from page 0. The loading flag drops any call made while a refresh is in flight; a
	 * changed filter from setFollowFilter is loaded when that refresh succeeds.
	 */
	protected synchronized void refreshUsers(){
		
		Log.d("UserDetailFragment", "refreshUsers");
		
		if(!loading){
			loading = true;
			
			if(emptyTip != null){
				emptyTip.setVisibility(View.GONE);
			}
			// The spinner shows only when the list is empty, and the same flag becomes
			// RefreshCallback's refresh argument, so the loader is restarted only for an empty
			// list.
			boolean showProgress = (adapter.getCount() <= 0);
			
			
			if(progressBar != null && showProgress){
				progressBar.setVisibility(View.VISIBLE);
				
			}else{
				progressBar.setVisibility(View.GONE);
			}
			
			// RefreshCallback turns load-more back on when the refresh ends.
			listView.setPullLoadEnable(false);
			
			RefreshCallback callback = new RefreshCallback(this, showProgress);
			
			
			// Reset before the request so the next loadPage asks for page 1.
			page  = 0 ;
			
			if(this instanceof FollowerListFragment){
				FollowerListRequestor.loadFollowerList(userId, null, page, 20, callback);
			
			}else if(this instanceof FollowingListFragment){
				FollowingListRequestor.loadFollowingList(userId, null, page, 20, callback);
			
			}else if(this instanceof ChannelFollowerFragment){
				CalendarFollowerListRequestor.loadCalendarFollowerList(calendarId, null, page, 20, callback);
				
			}else if(this instanceof LikedPersonListFragment){
				if(followFilter != null){
					adapter.setShowGender(false);
				}else{
					adapter.setShowGender(true);
				}
				EventLikedPersonListRequestor.requestLikedPersons(eventId, calendarId, null, followFilter, page, 20, callback);
			}
		}
	}
	
	
	/**
	 * Public entry point with the same rule as refreshUsers: ignored while a refresh is in flight.
	 */
	public void reload(){
		refreshUsers();
	}
	
	
	/**
	 * RefreshCallback takes a copy of this at construction and compares it again on success.
	 */
	public Boolean getFollowFilter() {
		return followFilter;
	}
	
	/**
	 * The filter is stored even when refreshUsers skips the request because a refresh is already
	 * running; RefreshCallback then loads it when that refresh ends.
	 */
	public void setFollowFilter(Boolean flag){
		this.followFilter = flag;
		this.refreshUsers();
	}
	
	@Override
	public void onLoadFinished(android.support.v4.content.Loader<Cursor> loader,
			Cursor data) {
		adapter.swapCursor(data);
	}
	

	@Override
	public void onLoaderReset(android.support.v4.content.Loader<Cursor> loader) {
		adapter.swapCursor(null);
		
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}


	@Override
	public android.support.v4.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
		
		// objectId is set in onCreateView before the first refresh, and the loader is created only
		// when RefreshCallback restarts it.
		cursorLoader = new PairCursorLoader(getActivity(), tag, objectId);
		return cursorLoader;
	}

	
}
