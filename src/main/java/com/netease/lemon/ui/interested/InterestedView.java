/*
 * Tab view for interested events: a HomeListView with a clock beside it. InterestedEmptyListener
 * hides the clock's container when there are no events, and ClockScrollListener moves the clock
 * and sets its event as the list scrolls. The two listeners share clockContainer, clock and
 * selectedIndex. reload hides the view, and onDataLoaded shows it again and refreshes when the
 * settings changed.
 */
package com.netease.lemon.ui.interested;

import android.os.Bundle;
import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.ContentView;
import com.netease.lemon.ui.common.EventCursorAdapter;
import com.netease.lemon.ui.common.EventClockView;
import com.netease.lemon.ui.common.OfflineAwareView;
import com.netease.lemon.ui.common.OnResultListener;
import com.netease.lemon.ui.common.PullRefreshListView;
import com.netease.lemon.ui.home.HomeListView;

public class InterestedView extends OfflineAwareView implements ContentView {

    private HomeListView interestedList;
    View clockContainer;
    EventClockView clock;
    /**
     * Cursor row of the event shown on the clock. -1 means no row is shown yet, so the first valid
     * scroll position always loads an event.
     */
    int selectedIndex = -1;

    @Override
    public void setParentView(OnResultListener listener) {
    }

    @Override
    public void onDataLoaded(boolean settingChange, Bundle b) {
        setVisibility(VISIBLE);
        if (settingChange) {
            interestedList.refreshNow();
        }
    }

    @Override
    public void reload() {
        setVisibility(GONE);
    }

    public InterestedView(BaseActivity context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflater.inflate(R.layout.interested_container, this, true);

        interestedList = (HomeListView) this.findViewById(R.id.interested_list);
        // Bottom padding the height of the home toolbar, so the last rows can scroll out from
        // under it.
        interestedList.getListView().setPadding(0, 0, 0, (int) getContext().getResources().getDimension(R.dimen.home_toolbar_height));
        clockContainer = (View) this.findViewById(R.id.interestedContainer_clockContainer);
        clock = (EventClockView) this.findViewById(R.id.interestedContainer_clock);
        // The clock stays invisible until ClockScrollListener finds a valid row.
        clock.setVisibility(View.INVISIBLE);
        EventCursorAdapter eventCursorAdapter = interestedList.getAdapter();
        eventCursorAdapter.addListener(new InterestedEmptyListener(this, eventCursorAdapter));
        final PullRefreshListView eventListView = (PullRefreshListView) interestedList.getListView();
        eventListView.setVerticalScrollBarEnabled(false);
        eventListView.setOnScrollListener(new ClockScrollListener(this, eventListView));
    }

}
