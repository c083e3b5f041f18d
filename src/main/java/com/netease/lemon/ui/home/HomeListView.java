/*
 * Shows the interested-events list on top of BaseEventListView. Data is requested from
 * EventApi.loadInterestedEvents and read back through an EventListLoader for EventType.interested.
 * The empty-list text depends on the "not_following_anything" flag in AppConfig, and on a load
 * error the list's empty view becomes the error view.
 */
package com.netease.lemon.ui.home;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.Loader;
import android.util.AttributeSet;
import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.application.AppConfig;
import com.netease.lemon.loader.EventListLoader;
import com.netease.lemon.meta.vo.EventType;
import com.netease.lemon.network.callback.ListCallback;
import com.netease.lemon.network.api.event.EventApi;
import com.netease.lemon.ui.common.ActivityHelper;
import com.netease.lemon.ui.common.BaseEventAdapter;
import com.netease.lemon.ui.common.BaseEventListView;
import com.netease.lemon.ui.common.EventInfoType;
import com.netease.lemon.ui.common.EventListAdapter;

public class HomeListView extends BaseEventListView<Boolean> {

    public HomeListView(Context context) {
        super(context);
    }

    public HomeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDataLoaded(Boolean hasNewData) {
        Boolean not_following = (Boolean) AppConfig.getInstance().get("not_following_anything");
        if (not_following != null && not_following) {
            emptyText.setText(R.string.msg_my_interests_no_following);
        } else {
            emptyText.setText(R.string.msg_my_interests_no_news);
        }
        super.onDataLoaded(hasNewData);
    }

    @Override
    protected void onLoadError(Exception e) {
        super.onLoadError(e);
        emptyText.setVisibility(View.GONE);
        listView.setEmptyView(errorView);
    }

    @Override
    protected BaseEventAdapter createAdapter(ActivityHelper activityHelper) {
        return new EventListAdapter(getContext(), null, getEventType(), activityHelper,
                EventInfoType.HOME_OR_NEARBY_PAGE);
    }

    @Override
    protected EventInfoType getEventInfoType() {
        return EventInfoType.HOME_OR_NEARBY_PAGE;
    }

    @Override
    protected void requestData(boolean forceReload, ListCallback<Boolean> callback) {
        // forceReload is passed straight through, and the Boolean result reaches callback, which
        // matches the type that onDataLoaded receives.
        EventApi.loadInterestedEvents(forceReload, 7, callback);

    }

    @Override
    protected void setPageInName() {
        listView.setPageIn("fragment_page_in_home");
    }

    @Override
    protected Loader<Cursor> getLoader() {
        return new EventListLoader(getContext(), EventType.interested);
    }

    @Override
    protected EventType getEventType() {
        return EventType.interested;
    }

}
