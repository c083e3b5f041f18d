/*
 * Lists the events of one creator, taken from the "event_creator_id" argument, from rows that
 * KeyedLikedEventDao stores under the shared key "CREATED_EVENT", read through EventCursorLoader.
 * onCreateView records the creator in prefs, builds the base views, clears the stored rows when
 * the network is up, and starts loading. requestData pages through MyEventsRequestor, and the base
 * class then refetches liked counts for the same key through fetchByIds and
 * CreatedEventLikedListRequestor. Because instances share the stored rows and the
 * "prefs_creatorId" pref, onResume reloads when another creator was shown in between. Pull refresh
 * is disabled.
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
import com.netease.lemon.storage.event.request.CreatedEventLikedListRequestor;
import com.netease.lemon.storage.event.request.MyEventsRequestor;
import com.netease.lemon.storage.prefs.PrefsManager;
import com.netease.lemon.util.NetworkUtil2;
import com.netease.lemon.util.ToastUtil;

import java.util.HashMap;

public class CreatedEventsFragment extends BaseListFragment<Boolean> {

    private Activity activity;
    private Resources resources;
    private long creatorId;
    private String nickname;
    private String pageIn;

    /**
     * Fetched once, when the fragment object is built, from the application-wide PrefsManager.
     */
    private PrefsManager prefs = PrefsManager.getInstance(LemonApplication.getLemonApp());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        resources = getResources();
        // Bundle.getLong returns 0 when the argument is absent, so a missing id becomes creator 0.
        creatorId = getArguments().getLong("event_creator_id");
        // Records which creator the shared "CREATED_EVENT" rows now belong to. Another instance
        // overwriting this pref is how onResume() detects the switch.
        prefs.putLong2("prefs_creatorId", creatorId);
        nickname = getArguments().getString("profile_nickname");
        pageIn = getArguments().getString("page_fragment_in");
        // The base views, adapter and loading bar must exist before startLoad touches them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp())) {
            // When offline, the rows cached under this key stay in place, so the loader can still
            // show the last list.
            KeyedLikedEventDao.getInstance().removeByKey("CREATED_EVENT");
        }
        startLoad();

        return rootView;
    }

    @Override
    protected String getPageIn() {
        return pageIn;
    }

    @Override
    protected HashMap<Long, Long> getIdMap() {
        return KeyedLikedEventDao.getInstance().getLikedCounts("CREATED_EVENT");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload only when another creator's page was shown in between
        if (creatorId != prefs.getLong("prefs_creatorId")){
            if (NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp())) {
                KeyedLikedEventDao.getInstance().removeByKey("CREATED_EVENT");
                // If a load is still running, startLoad returns at once, but the pref is still
                // reset below.
                startLoad();
            } else {
                ToastUtil.showToastResource(R.string.network_not_accessable);
            }
            // Reset whether or not the reload ran. A later onResume() with no other creator shown in
            // between neither reloads nor toasts again.
            prefs.putLong2("prefs_creatorId", creatorId);
        }
    }

    @Override
    protected void initPageIn(){
        listView.setPageIn("fragment_page_in_created_event");
    }

    @Override
    protected void requestData(boolean needUpdate, Callback<Boolean> callback) {
        // Requests pages of 20; startLoad passes needUpdate true and loadMore passes false.
        MyEventsRequestor.requestMyEvents(creatorId, needUpdate, 20, callback);
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        // Turns off pull refresh on the list, and also the startRefresh call in startLoad's
        // refresh branch.
        return false;
    }

    @Override
    protected android.support.v4.content.Loader<Cursor> createLoader() {
        return new EventCursorLoader(activity, "CREATED_EVENT");
    }

    @Override
    protected boolean isDirectUpdate(){
        return true;
    }

    @Override
    protected void onDataLoaded(Boolean newData) {
        super.onDataLoaded(newData);
        // Set after super returns; a false result stops CursorLoadedRunnable from showing the
        // empty view.
        isDataValid = newData;
    }

    @Override
    protected void onLoadFailed(Exception exception) {
        super.onLoadFailed(exception);
        Log.e("CreatedEventsListFragment", "Failed to request created events in personal home");
        if(exception instanceof ErrorCodeException){
            int code = ((ErrorCodeException) exception).getCode();
            // Only error code 1 gets the network toast; super has already handled the empty state
            // and the bar.
            if(code == 1){
                ToastUtil.showToastResource(R.string.network_not_accessable);
            }
        }
    }

    @Override
    protected void fetchByIds(Long[] ids, Long[] counts, int offset, int limit, Callback callback) {
        // Uses offset 0 and limit 7 whatever is passed in, the same values that loadFromIdMap
        // supplies.
        CreatedEventLikedListRequestor.requestLikedFriends3(ids, counts, 0, 7, callback);
    }
}
