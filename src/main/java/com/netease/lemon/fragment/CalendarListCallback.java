/*
 * Runs after the suggested-channel list reloads. It takes the school-timetable calendar id from
 * that list and restarts the fragment's filtered event load.
 */
package com.netease.lemon.fragment;

import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.storage.callback.BaseCallback;

import java.util.List;

/**
 * 点击关注按钮之后的回调
 */
class CalendarListCallback extends BaseCallback<List<ChannelVO>> {
    final ChannelHomeEventsListFragment fragment;
    CalendarListCallback(final ChannelHomeEventsListFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(List<ChannelVO> channels) {
        // A null or empty list leaves the fragment untouched and starts no reload.
        if (channels != null && channels.size() > 0) {
            for (ChannelVO channel : channels) {
                // When several channels are SchoolTable, the last one in the list wins; with none,
                // calendarId keeps its old value.
                if (channel.getType().equals(CalendarType.SchoolTable)) {
                    fragment.calendarId = channel.getCalendarId();
                }
            }
            fragment.loader = null;
            fragment.updateFilter();
        }
    }
}
