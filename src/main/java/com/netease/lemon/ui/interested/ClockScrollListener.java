/*
 * Keeps the interested list's clock in step with scrolling. It moves the clock inside its
 * container and shows the event at the clock's position.
 */
package com.netease.lemon.ui.interested;

import android.database.Cursor;
import android.view.View;
import android.widget.AbsListView;

import com.netease.lemon.meta.vo.EventType;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.storage.db.dao.CalendarEventDao;
import com.netease.lemon.ui.common.PullRefreshListView;
import com.netease.lemon.util.JsonUtils;
import com.netease.lemon.util.TextUtil;

class ClockScrollListener implements AbsListView.OnScrollListener {
    final InterestedView owner;
    final PullRefreshListView listView;

    ClockScrollListener(InterestedView owner, PullRefreshListView listView) {
        this.owner = owner;
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The clock moves with the list's scroll ratio but stops before it passes the container's
        // bottom. With container 600, clock 100 and ratio 0.3, scrollY is 180, which is at most
        // 500, so scrollTo(0, -180) moves the clock down 180.
        int containerHeight = owner.clockContainer.getHeight();
        int scrollY = (int) (listView.getScrollRatioForClock() * containerHeight);
        if (scrollY <= containerHeight - owner.clock.getHeight()) {
            owner.clockContainer.scrollTo(0, -scrollY);

        }
        // Asks which list position sits at the clock's height ratio, for example 100 / 600.
        int position = listView.getPositionForRatio(owner.clock.getHeight() * 1.0 / containerHeight);
        if (position >= 1 && position < listView.getCount() - 1/*排除最顶部的和最底部的load more只有1 item*/) {
            // The event is looked up only when the index changes, so scrolling within one row runs
            // no query. The header is position 1 in the list, and position - 1 gives the cursor
            // row.
            if (owner.selectedIndex != position - 1/*因为添加了listview header顶部的position改成1了*/) {
                owner.selectedIndex = position - 1;//因为添加了listview header顶部的position改成1了
                // Queries the interested events again and reads the JSON at the selected row. The
                // cursor is closed whether or not parsing succeeds.
                final Cursor cursor = CalendarEventDao.getInstance().queryByType(EventType.interested);
                if (cursor != null) {
                    if (cursor.moveToPosition(owner.selectedIndex)) {
                        String jsonEvent = cursor.getString(cursor.getColumnIndex("eventJson"));
                        if (!TextUtil.isBlank(jsonEvent)) {
                            EventVO evt = JsonUtils.fromJson(jsonEvent, EventVO.class);
                            if (evt != null) {
                                owner.clock.setEvent(evt, true);
                            }
                        }
                    }
                    cursor.close();
                }
            }
            owner.clock.setVisibility(View.VISIBLE);
        }
    }
}
