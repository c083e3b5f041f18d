/*
 * List of the events one user created, backed by the local event table. refreshNow decides whether
 * a reload is needed, requestData fetches the user's created events from the server, and getLoader
 * reads the stored rows of type created back into the list. setUserId must be called before
 * refreshNow, since both the skip check and the request use userId.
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
import com.netease.lemon.network.events.CreatedEventsRequestor;
import com.netease.lemon.storage.db.dao.CalendarEventDao;
import com.netease.lemon.ui.common.EventListView;
import com.netease.lemon.ui.common.EventLogPage;
import com.netease.lemon.util.NetworkUtils;

public class CreatedEventListView extends EventListView<Boolean> {

	/**
	 * Static, so it survives across instances and activities: it remembers whose created events
	 * were last loaded.
	 */
	private static long lastLoadedUserId = 0;
	private long userId;

	public CreatedEventListView(Context context) {
		super(context);
	}

	public CreatedEventListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CreatedEventListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	@Override
	protected void initAssistView() {
		pageView.setPageIn("fragment_page_in_created_event");
	}

	@Override
	public void refreshNow() {
		// Skips reloading when the same user was already loaded and the adapter holds more than
		// two items; userId 0 never takes this shortcut.
		if (lastLoadedUserId != 0 && lastLoadedUserId == userId &&
				getListView().getAdapter().getCount() > 2) {
			return;
		}

		lastLoadedUserId = userId;
		// Stored created events are deleted only when online, so offline the loader still shows
		// the cached rows.
		if (NetworkUtils.isNetworkAvailable()) {
			CalendarEventDao.getInstance().deleteByType(EventType.created);
		}
		progressContainer.setVisibility(View.VISIBLE);
		super.refreshNow();
	}

	@Override
	protected void requestData(boolean isRequestRecentEvents,
	                           ResponseListener<Boolean> listener) {
		// Page parameters 20 and 7 are passed through unchanged; the listener receives a Boolean
		// result.
		CreatedEventsRequestor.loadCreatedEvents(EventType.created, userId,
				isRequestRecentEvents, 20, 7, listener);
	}

	@Override
	protected boolean isPullRefreshEnabled() {
		return false;
	}

	@Override
	protected Loader<Cursor> getLoader() {
		return new EventCursorLoader(getContext(), EventType.created);
	}

	@Override
	protected EventLogPage getEventInfoType() {
		return EventLogPage.EVENT_LIST_PAGE;
	}

	@Override
	protected EventType getEventType() {
		return EventType.created;
	}
}
