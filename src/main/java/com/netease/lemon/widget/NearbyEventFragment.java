package com.netease.lemon.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.db.dao.LikedEventDao;
import com.netease.lemon.loader.SimpleCursorLoader;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.event.request.NearbyEventsRequestor;
import com.netease.lemon.storage.event.request.NearbyLikedFriendsRequestor;
import com.netease.lemon.storage.request.basic.LocationRequestor;

import java.util.HashMap;

/**
 * Nearby events list. A cityId of 0 means the city is not known yet.
 */
public class NearbyEventFragment extends BaseListLoader<Boolean> {
  long cityId = 0;
  private boolean locateTried = false;

  public NearbyEventFragment(Context context) {
    super(context);
  }

  @Override
  protected void initViews() {
    initPageIn();
    noContentView.setText(R.string.msg_nearby_no_news);
  }

  @Override
  protected String getFragmentIn() {
    return getContext().getResources().getString(R.string.fragment_in_nearby);
  }

  @Override
  protected HashMap<Long, Long> getEventIds() {
    return LikedEventDao.getInstance().getLikedCounts();
  }

  @Override
  protected void loadEvents(Long[] friendIds, Long[] eventIds, int startIndex, int region,
                   Callback callback) {
    NearbyLikedFriendsRequestor.request(friendIds, eventIds, startIndex, region, callback);
  }

  @Override
  protected void requestData(boolean more, Callback<Boolean> callback) {
    // An unknown city (0) is sent by the requestor as null.
    NearbyEventsRequestor.request(cityId, more, callback);
  }

  @Override
  protected android.support.v4.content.Loader<Cursor> getLoader() {
    return new SimpleCursorLoader(getContext());
  }

  private void initPageIn() {
    // LoadMoreFooterView checks for this same string when choosing its end-of-data text.
    listView.setPageIn("fragment_page_in_nearby");
  }

  @Override
  protected void doRefresh() {
    // the city must be resolved before nearby events can be requested
    if (cityId == 0 && !locateTried) {
      // NearbyLocationCallback sets cityId and calls doRefresh again, which then takes the other
      // branch.
      locateTried = true;
      getUserLocation();
    } else {
      locateTried = false;
      super.doRefresh();
    }
  }

  @Override
  protected void handleRefreshError(Exception ex) {
    super.handleRefreshError(ex);
    // On failure the text hint is hidden, and the list falls back to the retry tip.
    noContentView.setVisibility(View.GONE);
    listView.setEmptyView(stateTipLayout);
  }

  private void getUserLocation() {
    LocationRequestor.locate(new NearbyLocationCallback(this));
  }
}
