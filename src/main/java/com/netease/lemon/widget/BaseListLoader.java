/*
 * Hosts a pull-to-refresh event list whose rows come from a cursor Loader, while refresh and
 * load-more requests run in two stages: requestData fetches first, then by default loadEventsByIds
 * loads events for the ids from getEventIds through dataCallback. Both paths share the loading
 * flag, so only one request runs at a time, and each success, error or empty-id path clears it.
 * List updates after success are posted to handler as Runnable tasks. Subclasses supply the views,
 * the ids, the loader and the requests.
 */
package com.netease.lemon.widget;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.activity.Refreshable;
import com.netease.lemon.adapter.SimpleEventCursorAdapter;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.util.ActivityNavigator;
import com.netease.lemon.util.EventViewHelper;

import java.util.HashMap;

public abstract class BaseListLoader<T> extends FrameLayout implements android.support.v4.content.Loader.OnLoadCompleteListener<Cursor>,
        Refreshable, RefreshLoadListener {
    protected View rootView;
    protected PullRefreshListView listView;
    protected LinearLayout stateTipLayout;
    protected TextView noContentView;
    protected ProgressBar progressBar;
    protected SimpleEventCursorAdapter adapter;
    protected ActivityNavigator navigator;
    protected EventViewHelper eventViewHelper;
    protected android.support.v4.content.Loader<Cursor> loader;
    /**
     * Set when a refresh or load-more starts and cleared when it ends; while it is true, doRefresh
     * and loadMore do nothing.
     */
    protected boolean loading = false;
    protected Handler handler;
    protected LayoutInflater inflater;
    /**
     * Read by PairResultTask, which enables pull-load only while this is true.
     */
    protected boolean hasMore = true;
    BaseCallback<T> refreshCallback = new RefreshCallback(this);
    private BaseCallback<T> loadMoreCallback = new LoadMoreCallback(this);

    /**
     * Its extra tells the second stage which request started it: null after a refresh, the
     * load-more data after a load-more.
     */
    ExtraCallback dataCallback = new ExtraCallback(this);

    public BaseListLoader(Context context) {
        super(context);
        // Because init runs inside the constructor, subclass overrides of initViews, getAdapter,
        // getFragmentIn and isPullRefreshEnabled run before the subclass's own field initializers.
        init();
    }

    protected void init() {
        inflater = LayoutInflater.from(getContext());
        rootView = inflater.inflate(R.layout.listview_events, this, true);
        eventViewHelper = new EventViewHelper(getContext());
        navigator = new ActivityNavigator(getContext());
        // Bound to the looper of the thread that builds the view; every result task is posted
        // here.
        handler = new Handler();
        listView = (PullRefreshListView) rootView.findViewById(android.R.id.list);
        listView.setXListViewListener(this);
        // The adapter starts with a null cursor; rows appear once onLoadComplete swaps in the
        // loader's cursor.
        adapter = getAdapter();
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(isPullRefreshEnabled());
        stateTipLayout = (LinearLayout) rootView.findViewById(R.id.data_state_tip_layout);
        stateTipLayout.setOnClickListener(new StateTipClickListener(this));
        noContentView = (TextView) rootView.findViewById(R.id.no_content);
        progressBar = (ProgressBar) rootView.findViewById(R.id.loading_progressbar);
        initViews();
    }

    protected SimpleEventCursorAdapter getAdapter() {
        return new SimpleEventCursorAdapter(getContext(), null, getFragmentIn());
    }

    protected abstract void initViews();

    protected abstract HashMap<Long, Long> getEventIds();

    protected void loadEventsByIds() {
        HashMap<Long, Long> ids = getEventIds();
        if (ids != null && ids.size() > 0) {
            // The two loops fill parallel arrays, which line up because keySet and values walk the
            // same unmodified HashMap in the same order, e.g. {5→100, 9→200} gives eventIds [5, 9]
            // and updatedAt [100, 200].
            Long[] eventIds = new Long[ids.size()];
            Long[] updatedAt = new Long[ids.size()];
            int i = 0;
            for (Long id : ids.keySet()) {
                eventIds[i++] = id;
            }
            i = 0;
            for (Long update : ids.values()) {
                updatedAt[i++] = update;
            }
            // Asks for page 0 with a page size of 7; the outcome reaches onPairSuccess or
            // onPairError through dataCallback.
            loadEvents(eventIds, updatedAt, 0, 7, dataCallback);
        } else {
            // A null or empty map requests nothing, so the pending refresh or load-more ends here.
            updateEmptyView();
            listView.onRefreshDone();
            listView.onLoadComplete(true);
            loading = false;
        }
    }

    protected abstract String getFragmentIn();

    /**
     * Does nothing here, so dataCallback only hears back when a subclass overrides this.
     */
    protected void loadEvents(Long[] id, Long[] updateAt, int pageFrom, int pageSize, Callback<T> callback) {
    }

    protected void doRefresh() {
        if (!loading) {
            loading = true;
            // The progress bar shows only while the list has no rows; with rows already shown,
            // only the list's own refresh is started below.
            if (adapter.getCount() == 0) {
                progressBar.setVisibility(VISIBLE);
                noContentView.setVisibility(GONE);
                stateTipLayout.setVisibility(GONE);
            }
            // The first call creates and starts the loader, which shows the stored rows while the
            // first request runs.
            if (loader == null) {
                loader = getLoader();
                loader.startLoading();
                // Registered only once, since this branch runs only while loader is null; the
                // support Loader does not accept a second listener.
                loader.registerListener(0, this);
                requestData(true, refreshCallback);
            } else {
                // Later refreshes scroll the list back to its top before requesting again.
                listView.backToTop();
                if (adapter.getCount() > 0 && isPullRefreshEnabled()) {
                    listView.startRefresh();
                }
                requestData(true, refreshCallback);
            }
        }
    }

    protected abstract void requestData(boolean isRefresh, Callback<T> callback);

    protected void handleRefreshSuccess(T data) {
        if (shouldReloadByIds()) {
            // A null extra marks this as a refresh, so onPairError and PairResultTask leave the
            // load-more footer alone.
            dataCallback.setExtra(null);
            loadEventsByIds();
        } else {
            handler.post(new RefreshFinishTask(this));
        }
        // Hidden at once, while the list state is finished by the posted task or after the id
        // load.
        progressBar.setVisibility(GONE);
    }

    protected void handleRefreshError(Exception e) {
        // Ends the refresh directly, without posting, and leaves the load-more footer untouched.
        updateEmptyView();
        progressBar.setVisibility(GONE);
        listView.onRefreshDone();
        loading = false;
        PopupWindowManager.dismissAll();
    }

    protected void loadMore() {
        // Shares the loading flag with doRefresh, so a load-more during a refresh is dropped, and
        // the reverse.
        if (!loading) {
            loading = true;
            requestData(false, loadMoreCallback);
        }
    }

    protected void handleLoadMoreSuccess(T data) {
        if (shouldReloadByIds()) {
            // The load-more data rides along as the extra; if it is a Boolean, PairResultTask
            // passes it to onLoadComplete and setPullLoadEnable, e.g. FALSE closes the footer and
            // turns pull-load off.
            dataCallback.setExtra(data);
            loadEventsByIds();
        } else {
            handler.post(new LoadMoreResultTask(this, data));
        }
    }

    protected void handleLoadMoreError(Exception e) {
        // Passes true to close the footer after a failed load-more; pull-load stays as it was.
        listView.onLoadComplete(true);
        loading = false;
    }

    protected void onPairSuccess(T data, T extra) {
        handler.post(new PairResultTask(this, extra));
    }

    protected void onPairError(Exception e, T extra) {
        updateEmptyView();
        progressBar.setVisibility(GONE);
        listView.onRefreshDone();
        // A refresh leaves extra null, so only a load-more whose data was a Boolean closes the
        // footer here.
        if (extra != null && extra instanceof Boolean) {
            listView.onLoadComplete(true);
        }
        loading = false;
        PopupWindowManager.dismissAll();
    }

    /**
     * With the default true, every successful request goes through loadEventsByIds; returning
     * false finishes through RefreshFinishTask or LoadMoreResultTask instead.
     */
    protected boolean shouldReloadByIds() {
        return true;
    }

    /**
     * Both refresh entry points lead to the same doRefresh.
     */
    @Override
    public void onRefresh2() {
        doRefresh();
    }

    @Override
    public void onRefresh() {
        doRefresh();
    }

    @Override
    public void onLoadMore() {
        loadMore();
    }

    protected boolean isPullRefreshEnabled() {
        return true;
    }

    protected boolean isPullLoadEnabled() {
        return true;
    }

    // Called when the loader delivers a new cursor.
    @Override
    public void onLoadComplete(android.support.v4.content.Loader<Cursor> cursorLoader, Cursor cursor) {
        // swapCursor replaces the cursor without closing the previous one.
        adapter.swapCursor(cursor);
        handler.post(new CursorLoadedTask(this));
    }

    protected abstract android.support.v4.content.Loader<Cursor> getLoader();

    public void updateEmptyView() {
        // setEmptyView only registers noContentView; the ListView then shows it whenever the
        // adapter has no rows.
        if (isEmptyViewEnabled()) {
            listView.setEmptyView(noContentView);
        }
    }

    /**
     * Returning false makes updateEmptyView do nothing.
     */
    protected boolean isEmptyViewEnabled() {
        return true;
    }
}
