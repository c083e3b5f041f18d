/*
 * Base for fragments that list events in a PullRefreshListView filled from a cursor loader while
 * network requests refresh the stored rows. startLoad and loadMore check and set isLoading, then
 * call the subclass's requestData with loadCallback or refreshCallback. The first successful
 * startLoad also creates the loader and registers this fragment for its cursors. When
 * isDirectUpdate holds, onDataLoaded and onDataReceived set dataHolder and call loadFromIdMap,
 * which refetches the ids from getIdMap through fetchByIds. Cursors arrive in onLoadComplete,
 * which posts CursorLoadedRunnable to end the refresh; the failure hooks and the empty-map path
 * also clear isLoading.
 */
package com.netease.lemon.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.activity.Refreshable;
import com.netease.lemon.adapter.EventCursorAdapter;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.util.ActivityNavigator;
import com.netease.lemon.util.EventViewHelper;
import com.netease.lemon.widget.PopupWindowManager;
import com.netease.lemon.widget.PullRefreshListView;
import com.netease.lemon.widget.RefreshLoadListener;

import java.util.HashMap;
import java.util.Iterator;

/**
 * T is the result type carried by the Callback objects passed to requestData and fetchByIds;
 * CreatedEventsFragment uses Boolean.
 */
public abstract class BaseListFragment<T> extends android.support.v4.app.Fragment implements android.support.v4.content.Loader.OnLoadCompleteListener<Cursor>, Refreshable, RefreshLoadListener {

    protected ActivityNavigator dateHelper;
    protected EventViewHelper cacheHelper;
    /**
     * True from the start of startLoad or loadMore until a cursor arrives or a failure or
     * empty-map path resets it; while it is true both methods return at once, so overlapping
     * requests are dropped rather than queued.
     */
    protected boolean isLoading = false;
    protected PullRefreshListView listView;
    protected EventCursorAdapter adapter;
    protected Handler handler;
    protected LinearLayout dataStateTipLayout;
    protected View rootView;
    /**
     * Stays null until the first startLoad that finds a live activity; once it is non-null,
     * startLoad takes its refresh branch.
     */
    protected android.support.v4.content.Loader<Cursor> loader;
    protected TextView noContentView;
    protected ProgressBar loadingBar;

    /**
     * Nothing in this class clears it; while it is false, CursorLoadedRunnable never sets the
     * empty view.
     */
    protected boolean isDataValid = true;

    protected abstract String getPageIn();
    protected abstract HashMap<Long, Long> getIdMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.listview_events, container, false);
        cacheHelper = new EventViewHelper(getActivity());
        dateHelper = new ActivityNavigator(getActivity());
        handler = new Handler();
        // The inflated layout must hold a PullRefreshListView with the id android.R.id.list, or
        // this cast fails.
        listView = (PullRefreshListView) rootView.findViewById(android.R.id.list);
        listView.setXListViewListener(this);
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(isPullRefreshEnabled());
        dataStateTipLayout = (LinearLayout) rootView.findViewById(R.id.data_state_tip_layout);
        dataStateTipLayout.setOnClickListener(new HideClickListener(this));
        noContentView = (TextView) rootView.findViewById(R.id.no_content);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.loading_progressbar);
        // Runs after listView is assigned, because subclasses set the list's page key here.
        initPageIn();

        return rootView;
    }

    protected abstract void initPageIn();

    protected EventCursorAdapter createAdapter(){
        // The adapter starts with a null cursor, and rows appear only after onLoadComplete swaps
        // in the loader's cursor.
        return new EventCursorAdapter(this, null, getPageIn());
    }

    protected abstract android.support.v4.content.Loader<Cursor> createLoader();

    /**
     * 此方法需由子类实现
     */
    protected void fetchByIds(Long[] ids, Long[] counts, int offset, int limit, Callback<T> callback){

    }

    protected void loadFromIdMap() {
        final HashMap<Long, Long> idMap = getIdMap();
        // A null map and an empty map both take the else branch.
        if (idMap != null && idMap.size() > 0) {
            Long[] ids = new Long[idMap.size()];
            Long[] counts = new Long[idMap.size()];
            int index = 0;
            // Keys and values are copied in two separate passes. Pairing counts[i] with ids[i]
            // relies on keySet() and values() of the unchanged HashMap iterating in the same
            // order; for example, {5→2, 9→4} yields ids [5, 9] and counts [2, 4], in whatever
            // order the map iterates.
            Iterator<Long> keyIter = idMap.keySet().iterator();
            while (keyIter.hasNext()) {
                Long key = keyIter.next();
                ids[index] = key;
                index++;
            }
            index = 0;
            Iterator<Long> valueIter = idMap.values().iterator();
            while (valueIter.hasNext()) {
                Long value = valueIter.next();
                counts[index] = value;
                index++;
            }
            // Always asks for offset 0 and limit 7, with dataHolder as the callback, whether a
            // refresh or a load-more led here.
            fetchByIds(ids, counts, 0, 7, dataHolder);
        } else {
            // An empty map requests nothing, so the pending refresh or load-more ends here.
            showEmptyState();
            listView.onRefreshDone();
            listView.onLoadComplete(true);
            isLoading = false;
        }
    }

    protected void startLoad() {
        if (isLoading) {
            return;
        }
        isLoading = true;

        // The loading bar replaces the empty view and tip only when the list has no rows; a list
        // with rows keeps them visible.
        if (adapter.getCount() == 0) {
            loadingBar.setVisibility(View.VISIBLE);
            noContentView.setVisibility(View.GONE);
            dataStateTipLayout.setVisibility(View.GONE);
        }

        // First call starts the cursor loader and requests fresh data; later calls request fresh data
        if (loader == null) {
            // With no activity or a finishing one, no loader is created, so loader stays null and
            // the next call tries this branch again.
            if (getActivity() != null && !getActivity().isFinishing()) {
                loader = createLoader();
                // Support Loader.registerListener throws if a listener is already set, so it runs
                // only on this first-call path. Registering right after startLoading still catches
                // the result, because AsyncTaskLoader delivers it later on the main thread.
                loader.startLoading();
                loader.registerListener(0, this);
                requestData(true, loadCallback);
            } else {
                isLoading = false;
                loadingBar.setVisibility(View.GONE);
            }
        } else {
            listView.backToTop();
            // startRefresh runs only when rows are already shown and the subclass allows pull
            // refresh; the loading bar below is shown either way.
            if (adapter.getCount() > 0 && isPullRefreshEnabled()) {
                listView.startRefresh();
            }
            loadingBar.setVisibility(View.VISIBLE);
            listView.setEmptyView(null);
            // Paging stays off until CursorLoadedRunnable restores it from isPagingEnabled().
            listView.setPullLoadEnable(false);
            requestData(true, loadCallback);
        }
    }

    protected void onDataLoaded(T newData) {
        // With direct update, the refresh result is not kept: dataHolder is set to null and the
        // rows are refetched by id; otherwise a runnable is posted to the handler.
        if (isDirectUpdate()) {
            dataHolder.setValue(null);
            loadFromIdMap();
        } else {
            handler.post(new RefreshCompleteRunnable(this));
        }
        // The bar is hidden as soon as the id fetch is requested or the runnable is posted, not
        // when the fetch finishes.
        loadingBar.setVisibility(View.GONE);
    }

    protected void onLoadFailed(Exception exception) {
        // Unlike onLoadError, this offers the empty view and hides the bar, but leaves the
        // load-more footer as it is.
        showEmptyState();
        loadingBar.setVisibility(View.GONE);
        listView.onRefreshDone();
        isLoading = false;

        PopupWindowManager.dismissAll();
    }

    protected abstract void requestData(boolean needUpdate, Callback<T> callback);

    protected void loadMore() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // startLoad passes needUpdate true and loadMore passes false, and here refreshCallback
        // rather than loadCallback receives the result.
        requestData(false, refreshCallback);
    }

    protected void onDataReceived(T newData) {
        if (isDirectUpdate()) {
            // The page result goes into dataHolder, the same object loadFromIdMap hands to
            // fetchByIds as its callback.
            dataHolder.setValue(newData);
            loadFromIdMap();
        } else {
            handler.post(new ValueUpdateRunnable(this, newData));
        }
    }

    protected void onLoadError(Exception exception) {
        // Ends the load-more footer and unlocks loading, leaving the empty view and the loading
        // bar untouched.
        listView.onLoadComplete(true);
        isLoading = false;
    }

    protected void onDataUpdated(T newData, T oldData) {
        handler.post(new ValueRefreshRunnable(this, oldData));
    }

    protected void onLoadFailedWithData(Exception exception, T data) {
        showEmptyState();
        loadingBar.setVisibility(View.GONE);
        listView.onRefreshDone();
        // The footer is also ended, but only when the carried data is a Boolean, as with
        // CreatedEventsFragment's results; other data types leave it running.
        if (data != null && data instanceof Boolean) {
            listView.onLoadComplete(true);
        }
        isLoading = false;
        PopupWindowManager.dismissAll();
    }

    /**
     * Defaults to true; when a subclass returns false, onDataLoaded and onDataReceived post
     * runnables instead of refetching by id.
     */
    protected boolean isDirectUpdate(){
        return true;
    }

    @Override
    public void onRefresh2() {
        // Both refresh entry points lead to startLoad, so they share its isLoading guard.
        startLoad();
    }

    @Override
    public void onRefresh() {
        startLoad();
    }

    @Override
    public void onLoadMore() {
        loadMore();
    }

    /**
     * When false, onCreateView disables pull refresh on the list and startLoad never calls
     * startRefresh.
     */
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    /**
     * Read each time a cursor arrives, to turn paging back on after startLoad switched it off.
     */
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    public void onLoadComplete(android.support.v4.content.Loader<Cursor> loader, Cursor data) {
        adapter.swapCursor(data);
        // Posting defers the list updates and the isLoading reset to a later turn of the main
        // thread's message queue, where the handler was created.
        handler.post(new CursorLoadedRunnable());
    }

    public void showEmptyState() {
        if (shouldShowEmptyView()) {
            listView.setEmptyView(noContentView);
        }
    }

    /**
     * When false, neither showEmptyState nor CursorLoadedRunnable sets the empty view.
     */
    protected boolean shouldShowEmptyView() {
        return true;
    }

    /**
     * Clearing isLoading here means that each cursor arrival ends whatever load is in progress.
     */
    class CursorLoadedRunnable implements Runnable {
        @Override
        public void run() {
            adapter.notifyDataSetChanged();
            listView.onRefreshDone();
            // Paging returns to the value from isPagingEnabled() after startLoad turned it off.
            listView.setPullLoadEnable(isPagingEnabled());
            isLoading = false;
            if (isDataValid) {
                if (shouldShowEmptyView()) {
                    if (adapter.getCount() == 0) {
                        listView.setEmptyView(noContentView);
                    }
                }
            }
        }
    }

    /**
     * loadCallback serves startLoad, refreshCallback serves loadMore, and dataHolder carries the
     * paging result (null after a refresh) to the reload by ids.
     */
    ValueCallback dataHolder = new ValueCallback(this);
    BaseCallback<T> loadCallback = new ForwardingCallback(this);
    BaseCallback<T> refreshCallback = new SecondaryForwardingCallback(this);
}
