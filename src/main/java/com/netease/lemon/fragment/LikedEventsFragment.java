/*
 * Lists the events liked by the creator named in the event_creator_id argument, filling the hooks
 * of BaseListFragment<Boolean>. Data is requested through LikedEventsRequestor, rows come from an
 * EventCursorLoader, counts come from KeyedLikedEventDao, and follow-up fetches go through
 * LikedEventFriendsRequestor, all under the one LIKED_EVENT key. Cached rows under that key are
 * dropped before loading, but only when the network is available: once on view creation, and again
 * on resume when the creator differs from the one remembered in prefs. Pull-to-refresh is off.
 */
package com.netease.lemon.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.db.dao.KeyedLikedEventDao;
import com.netease.lemon.exception.ErrorCodeException;
import com.netease.lemon.loader.EventCursorLoader;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.prefs.PrefsManager;
import com.netease.lemon.storage.event.request.LikedEventFriendsRequestor;
import com.netease.lemon.storage.event.request.LikedEventsRequestor;
import com.netease.lemon.util.NetworkUtil2;
import com.netease.lemon.util.ToastUtil;

import java.util.HashMap;

public class LikedEventsFragment extends BaseListFragment<Boolean> {

	private Activity activity;
	private Resources resources;
	private long creatorId;
	private String nickname;
	/**
	 * Holds the last creator id shown, under prefs_creatorId, so onResume can tell when a
	 * different user's list is opened.
	 */
	private PrefsManager prefs = PrefsManager
			.getInstance(LemonApplication.getLemonApp());
	private String pageIn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		resources = getResources();
		creatorId = getArguments().getLong("event_creator_id");
		nickname = getArguments().getString("profile_nickname");
		pageIn = getArguments().getString("page_fragment_in");
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// One key serves every creator, so the cached rows are dropped before loading; offline
		// they are kept.
		if (NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp())) {
			KeyedLikedEventDao.getInstance().removeByKey(
					"LIKED_EVENT");
		}
		startLoad();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only when the creator differs from the stored one; the new id is stored even
		// when offline, so a later resume for the same creator will not try again.
		if (creatorId != prefs.getLong("prefs_creatorId")) {
			if (NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp())) {
				KeyedLikedEventDao.getInstance().removeByKey(
						"LIKED_EVENT");
				startLoad();
			} else {
				ToastUtil.showToastResource(R.string.network_not_accessable);
			}
			prefs.putLong2("prefs_creatorId", creatorId);
		}
	}

	@Override
	protected String getPageIn() {
		// Joins the two arguments, e.g. "p1" and "n1" give "p1n1"; a missing argument appears as
		// the text null.
		return pageIn + nickname;
	}

	@Override
	protected HashMap<Long, Long> getIdMap() {
		// Liked counts from the DAO under the same key that the loader and the cache clearing use.
		return KeyedLikedEventDao.getInstance().getLikedCounts(
				"LIKED_EVENT");
	}

	@Override
	protected boolean isPullRefreshEnabled() {
		return false;
	}

	@Override
	protected void initPageIn() {
		// Uses a fixed key, unlike getPageIn, which changes with the arguments.
		listView.setPageIn("fragment_page_in_liked_event");
	}

	@Override
	protected void requestData(boolean force, Callback callback) {
		// Asks for 20 items for creatorId, passing force through unchanged.
		LikedEventsRequestor.request(creatorId, force, 20,
				callback);
	}

	@Override
	protected android.support.v4.content.Loader<Cursor> createLoader() {
		return new EventCursorLoader(activity, "LIKED_EVENT");
	}

	@Override
	protected boolean isDirectUpdate() {
		return true;
	}

	@Override
	protected void onDataLoaded(Boolean data) {
		super.onDataLoaded(data);
		// Stored after the base handler runs, so the base sees the earlier value;
		// ValueRefreshRunnable combines isDataValid with isPagingEnabled to enable load-more.
		this.isDataValid = data;
	}

	@Override
	protected void onLoadFailed(Exception exception) {
		super.onLoadFailed(exception);
		Log.e("LikedEventsListFragment",
				"Failed to request created events in personal home");
		// Only an ErrorCodeException with code 1 shows the network toast; every failure is logged.
		if (exception instanceof ErrorCodeException) {
			if (1 == ((ErrorCodeException) exception).getCode()) {
				ToastUtil.showToastResource(R.string.network_not_accessable);
			}
		}
	}

	@Override
	protected void fetchByIds(Long[] eventIds, Long[] updateTimeList,
			int newCount, int lastedId, Callback callback) {
		// Fetches friend data for the given event ids and their update times.
		LikedEventFriendsRequestor.request(eventIds, updateTimeList, 0, 7,
				callback);
	}
}
