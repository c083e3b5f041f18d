/*
 * List of the huodong-type events created by one account. It fixes the event type, log page and
 * loader for the shared EventListView, and every data request asks for events by creatorId.
 * Pull-to-refresh and the empty view are both turned off.
 */
package com.netease.lemon.ui.huodong;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;

import com.netease.lemon.loader.EventCursorLoader;
import com.netease.lemon.meta.vo.EventType;
import com.netease.lemon.network.listener.ResponseListener;
import com.netease.lemon.network.events.CreatedEventsRequestor;
import com.netease.lemon.ui.common.EventListView;
import com.netease.lemon.ui.common.EventLogPage;

public class OpAccountList extends EventListView<Boolean> {

	public OpAccountList(Context context) {
		super(context);
	}

	public OpAccountList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OpAccountList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Stays 0 until setCreatorId runs, and requestData sends whatever value it holds.
	 */
	private long creatorId;

	public void setCreatorId(long creatorId) {
		this.creatorId = creatorId;
	}

	@Override
	protected EventLogPage getEventInfoType() {
		return EventLogPage.EVENT_LIST_PAGE;
	}

	@Override
	protected EventType getEventType() {
		return EventType.huodong;
	}

	@Override
	protected void initAssistView() {
		listView.setPageIn("fragment_page_in_custom_event");
	}

	@Override
	protected void requestData(boolean refresh, final ResponseListener<Boolean> callback) {
		// The refresh flag is passed straight through, while the type, creator id and the two
		// counts stay fixed for every request.
		CreatedEventsRequestor.loadCreatedEvents(EventType.huodong, creatorId, refresh, 20, 7, callback);
	}

	@Override
	protected boolean shouldShowEmptyView() {
		// Returning false keeps the empty view hidden even when no events exist.
		return false;
	}

	@Override
	protected boolean isPullRefreshEnabled() {
		return false;
	}

	@Override
	protected android.support.v4.a.e<Cursor> getLoader() {
		// The cursor loader is also limited to huodong events, matching the request above.
		return new EventCursorLoader(getContext(), EventType.huodong);
	}
}
