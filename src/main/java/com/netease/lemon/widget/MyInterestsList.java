/*
 * A list of upcoming events for the user's interests, built on BaseListLoader. requestData fetches
 * pages through FutureEventsRequestor, and a DefaultCursorLoader feeds a
 * DayUniqueEventCursorAdapter. The refresh callbacks choose the empty-state text. After each
 * successful refresh, a SessionStore flag decides whether the user follows nothing or just has no
 * news.
 */
package com.netease.lemon.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.adapter.DayUniqueEventCursorAdapter;
import com.netease.lemon.adapter.SimpleEventCursorAdapter;
import com.netease.lemon.app.SessionStore;
import com.netease.lemon.db.dao.EventDao;
import com.netease.lemon.loader.DefaultCursorLoader;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.event.request.FutureEventsRequestor;

import java.util.HashMap;

/**
 * A list that loads the events of the user's interests page by page.
 */
public class MyInterestsList extends BaseListLoader<Boolean> {

    /**
     * Constructor.
     * 
     * @param context
     **/
    public MyInterestsList(Context context) {
        super(context);
    }

    /*
     * (non-Javadoc)
     * @see com.netease.lemon.widget.BaseListLoader#doRefresh()
     */
    @Override
    protected void doRefresh() {
        super.doRefresh();
    }

    /*
     * (non-Javadoc)
     * @see com.netease.lemon.widget.BaseListLoader#handleRefreshSuccess(java.lang.Object)
     */
    @Override
    protected void handleRefreshSuccess(Boolean result) {
        // The flag may be absent; a null value is treated like false, so the no-news message is
        // used.
        Boolean empty = (Boolean) SessionStore.getInstance().get("not_following_anything");
        if (empty != null && empty) {

            // This message is used only when the flag is present and true.
            noContentView.setText(R.string.msg_my_interests_no_following);
        } else {

            noContentView.setText(R.string.msg_my_interests_no_news);
        }
        super.handleRefreshSuccess(result);
    }

    /*
     * (non-Javadoc)
     * @see com.netease.lemon.widget.BaseListLoader#handleRefreshError(java.lang.Exception)
     */
    @Override
    protected void handleRefreshError(Exception e) {

        super.handleRefreshError(e);

        // After the base error handling, the no-content text is hidden and the state tip layout
        // becomes the list's empty view instead.
        noContentView.setVisibility(View.GONE);

        listView.setEmptyView(this.stateTipLayout);
    }

    @Override
    protected SimpleEventCursorAdapter getAdapter() {
        // The adapter starts with a null cursor; the loader from getLoader supplies the data
        // later.
        return new DayUniqueEventCursorAdapter(getContext(), null, getFragmentIn());
    }

    /*
     * (non-Javadoc)
     * @see com.netease.lemon.widget.BaseListLoader#getEventIds()
     */
    @Override
    protected HashMap<Long, Long> getEventIds() {

        // The liked-event map from EventDao is what the base loader gets as its id map.
        return EventDao.getInstance().getLikedMap();
    }

    /*
     * (non-Javadoc)
     * @see com.netease.lemon.widget.BaseListLoader#shouldReloadByIds()
     */
    @Override
    protected boolean shouldReloadByIds() {
        // Opts this list out of reloading by ids.
        return false;
    }

    /*
     * (non-Javadoc)
     * @see com.netease.lemon.widget.BaseListLoader#requestData(boolean, com.netease.lemon.storage.callback.Callback)
     */
    @Override
    protected void requestData(boolean loadMore, Callback<Boolean> callback) {

        // Passes 7 along with the load-more flag; the callback receives a Boolean result that
        // reaches handleRefreshSuccess.
        FutureEventsRequestor.request(loadMore, 7, callback);
    }

    /*
     * (non-Javadoc)
     * @see com.netease.lemon.widget.BaseListLoader#initViews()
     */
    @Override
    protected void initViews() {

        // The home-page key turns on PullRefreshListView's floating clock and its "to see more"
        // footer, and keys the stored refresh time.
        listView.setPageIn("fragment_page_in_home");
    }

    @Override
    protected android.support.v4.content.Loader<Cursor> getLoader() {

        return new DefaultCursorLoader(getContext());
    }

    @Override
    protected String getFragmentIn() {
        return getContext().getString(R.string.fragment_in_home);
    }
}
