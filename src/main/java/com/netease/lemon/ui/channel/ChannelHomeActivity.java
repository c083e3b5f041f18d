/*
 * Home screen of a channel. A ChannelHeaderView is added as a list header on top of a
 * ChannelEventPage whose event type comes from the calendar type. The start extras supply the
 * calendar id, channel id and type, and onCreate hands them to both the header and the list.
 * Helper listeners keep references to this activity: a tap on the action bar scrolls to the top,
 * and a data observer calls updateNoContentTip. onActivityResult handles a province pick (request
 * 0) and refreshes the suggested-channel cache (request 1).
 */
package com.netease.lemon.ui.channel;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.EventType;
import com.netease.lemon.meta.vo.LemonLocation;
import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.network.request.channel.SuggestChannelRequestor;
import com.netease.lemon.storage.cache2.ChannelCache;
import com.netease.lemon.storage.db.dao.LocationDao;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.SelectProvinceActivity;
import com.netease.lemon.ui.common.StringPair;

public class ChannelHomeActivity extends BaseActivity {
    View actionBar;
    ChannelHeaderView header;

    ChannelEventPage eventList;

    private View noContentTip;

    public static void start(Context context, long channelId, long calendarId, CalendarType type) {
        Intent intent = new Intent(context, ChannelHomeActivity.class);
        intent.putExtra("calendarId", calendarId);
        intent.putExtra("channelId", channelId);
        // CalendarType is passed as a Serializable. onCreate switches on it, so this activity must
        // be started through this method with a non-null type.
        intent.putExtra("calendarType", type);
        context.startActivity(intent);
    }

    /**
     * Makes the action bar transparent and sets a type-specific title. val stays at the -1
     * sentinel for any other type, and the default title then stays in place.
     */
    protected void applyTitle(CalendarType type) {
        super.setupActionBar();
        findViewById(R.id.action_bar).setBackgroundResource(android.R.color.transparent);
        int val = -1;
        switch (type) {
            case Activity:
                val = R.string.label_channel_activity;
                break;
            case Recruitment:
                val = R.string.label_channel_recruitment;
                break;
            case SchoolTable:
                val = R.string.label_channel_school_table;
                break;
        }
        if (val != -1) {
            ((TextView) findViewById(R.id.action_bar_title)).setText(val);
        }
    }

    @Override
    protected String getActionBarTitle() {
        return super.getActionBarTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_home_page);
        long calendarId = getIntent().getLongExtra("calendarId", 0L);
        long channelId = getIntent().getLongExtra("channelId", 0L);
        CalendarType type = (CalendarType) getIntent().getSerializableExtra("calendarType");
        applyTitle(type);
        EventType eventType;

        // Recruitment maps to hire events and SchoolTable to timetable events. Every other type
        // falls back to channelActivity.
        switch (type) {
            case Recruitment:
                eventType = EventType.channelHire;
                break;
            case SchoolTable:
                eventType = EventType.channelSchoolTable;
                break;
            default:
                eventType = EventType.channelActivity;
                break;
        }
        actionBar=findViewById(R.id.action_bar);
        actionBar.setOnClickListener(new ChannelTopClickListener(this));
        noContentTip = findViewById(R.id.channelHome_noContentTip);
        View progressBar = findViewById(R.id.channelHome_progressBar);
        // The event page is built first because the scroll listener, the header and the data
        // observer below all attach to its list view.
        eventList = ChannelEventPage.create(this, eventType);
        eventList.setProgressBar(progressBar);
        eventList.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((FrameLayout) findViewById(R.id.channel_home_event_list)).addView(eventList);
        eventList.setCalendarId(calendarId);
        eventList.setCalendarType(type);
        eventList.getListView().setOnScrollListener(new ChannelScrollListener(this));
        header = new ChannelHeaderView(this);
        header.setCalendarId(calendarId);
        header.setChannelId(channelId);
        header.setCalendarType(type);
        header.setOnGeoIdChangeListener(new ChannelHomeGeoListener(this));

        // The header is added before the adapter is read on the next line. From this point the
        // list's adapter includes the header row.
        eventList.getListView().addHeaderView(header);
        eventList.getListView().getAdapter().registerDataSetObserver(new ChannelHomeDataObserver(this));
        header.loadChannel();
        // Only school-timetable channels refresh their events immediately. For other types,
        // header.loadChannel is the only load started here.
        if (type.equals(CalendarType.SchoolTable)) {
            eventList.refreshNow();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The second value of the returned pair is looked up as a location name. When
                    // no location matches, nothing changes.
                    StringPair jsonFromGeo = SelectProvinceActivity.parseResult(data);
                    LemonLocation geo = LocationDao.getInstance().findByName(jsonFromGeo.second);
                    if(geo!=null) {
                        header.setLocation(geo.getId());
                        // When the header's info bar is showing, the channel is followed with the
                        // new location. The channel cache is cleared in both cases.
                        if (header.isInfoBarShown()) {
                            header.followChannel();
                        }
                        ChannelCache.clear();
                    }
                    break;
                case 1:
                    // Clears the cached channels, then requests the suggestions again with a
                    // callback bound to this activity.
                    ChannelCache.setChannels(null);
                    SuggestChannelRequestor.requestSuggestChannels(new SchoolTableChannelCallback(this));
                    break;
            }
        }
    }

    final void updateNoContentTip() {
        // The count comes from the list's adapter, which includes the header row. The tip is
        // hidden only when the count is above 3.
        int count = eventList.getListView().getAdapter().getCount();
        if (count > 3) {
            noContentTip.setVisibility(View.GONE);
        } else {
            noContentTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListAdapter adapter = eventList.getListView().getAdapter();
        // The header added in onCreate puts a HeaderViewListAdapter around the list's adapter.
        // This unwraps it to reach the CursorAdapter underneath and passes it a null cursor.
        if (adapter != null && adapter instanceof HeaderViewListAdapter) {
            ((CursorAdapter) (((HeaderViewListAdapter) adapter).getWrappedAdapter())).a((Cursor) null);
        }
    }
}
