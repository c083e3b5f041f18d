/*
 * List of the events one user marked as liked, backed by the local event table. refreshNow decides
 * whether a reload is needed, requestData fetches the liked events from the server, and getLoader
 * reads rows of type liked back into the list. userId must be set before refreshNow, since both
 * the skip check and the request read it.
 */
package com.netease.lemon.ui.personhome;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.Loader;
import android.util.AttributeSet;
import android.view.View;

import com.netease.lemon.loader.EventCursorLoader;
import com.netease.lemon.meta.vo.EventType;
import com.netease.lemon.network.listener.ResponseListener;
import com.netease.lemon.network.events.LikedEventsRequestor;
import com.netease.lemon.storage.db.dao.CalendarEventDao;
import com.netease.lemon.ui.common.EventListView;
import com.netease.lemon.ui.common.EventLogPage;
import com.netease.lemon.util.NetworkUtils;

public class LikedEventListView extends EventListView<Boolean> {

	/**
	 * Static, shared by all instances of this class and separate from the created list's own copy;
	 * it records the user whose liked events were last loaded.
	 */
	private static long lastLoadedUserId = 0;
	private long userId;

	public LikedEventListView(Context context) {
		super(context);
	}

	public LikedEventListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LikedEventListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	@Override
	protected void initAssistView() {
		pageView.setPageIn("fragment_page_in_liked_event");
	}

	@Override
	public void refreshNow() {
		// Example: reopening the same user's list while the adapter reports 3 items returns early;
		// with 2 items, or for a different user, it reloads.
		if (lastLoadedUserId != 0 && lastLoadedUserId == userId &&
				getListView().getAdapter().getCount() > 2) {
			return;
		}

		lastLoadedUserId = userId;
		// Cached liked rows are cleared only when online, so offline the previous rows stay
		// visible.
		if (NetworkUtils.isNetworkAvailable()) {
			CalendarEventDao.getInstance().deleteByType(EventType.liked);
		}
		super.refreshNow();
		progressContainer.setVisibility(View.VISIBLE);
	}

	@Override
	protected void requestData(boolean isRequestRecentEvents,
	                           ResponseListener<Boolean> listener) {
		// userId and page parameters 20 and 7 are forwarded unchanged; the listener receives a
		// Boolean result.
		LikedEventsRequestor.requestLikedEvents(userId,
				isRequestRecentEvents, 20, 7, listener);
	}

	@Override
	protected Loader<Cursor> getLoader() {
		return new EventCursorLoader(getContext(), EventType.liked);
	}

	@Override
	protected boolean isPullRefreshEnabled() {
		return false;
	}

	@Override
	protected EventLogPage getEventInfoType() {
		return EventLogPage.EVENT_LIST_PAGE;
	}

	@Override
	protected EventType getEventType() {
		return EventType.liked;
	}

}
