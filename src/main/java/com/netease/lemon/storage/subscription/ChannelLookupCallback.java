/*
 * Narrows the suggested-channel list to one channel and forwards the outcome to a wrapped
 * callback. onSuccess passes along the first channel whose id matches, provided it also has the
 * requested calendar id or is a school-table channel, and passes null otherwise, including for a
 * null list. Errors are forwarded unchanged.
 */
package com.netease.lemon.storage.subscription;

import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.storage.callback.Callback;

import java.util.List;

final class ChannelLookupCallback implements Callback<List<ChannelVO>>{
    final long channelId;
    final long calendarId;
    final Callback callback;
    ChannelLookupCallback(long channelId, long calendarId, Callback callback) {
        this.channelId = channelId;
        this.calendarId = calendarId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<ChannelVO> channelVOs) {
        ChannelVO selectedChannel = null;
        if (channelVOs != null){
            for (ChannelVO channelVO : channelVOs){
                // only the first channel with a matching id is considered
                if (channelVO.getId() == channelId) {
                    // A school-table channel is accepted whatever its calendar id, and getType
                    // must not be null. Example: channelId 5, calendarId 7, and a matching channel
                    // with calendar 9 of another type gives null.
                    if (channelVO.getCalendarId() == calendarId || channelVO.getType().equals(CalendarType.SchoolTable)){
                        selectedChannel = channelVO;
                    }
                    break;
                }
            }
        }

        callback.onSuccess(selectedChannel);
    }

    @Override
    public void onError(Exception ex) {
        callback.onError(ex);
    }
}
