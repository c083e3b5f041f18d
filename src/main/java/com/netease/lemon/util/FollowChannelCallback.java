/*
 * Result handler for a channel follow request. On success it passes the text view, the channel id
 * and the follow count given at construction to EventActionHelper.loadCountsInto. On failure it
 * runs the base error handling and then logs.
 */
package com.netease.lemon.util;

import android.util.Log;
import android.widget.TextView;

import com.netease.lemon.meta.vo.calendar.UserCalendarVO;
import com.netease.lemon.storage.callback.BaseCallback;

class FollowChannelCallback extends BaseCallback<UserCalendarVO> {

    final EventActionHelper helper;
    final TextView view;
    final long channelId;
    final Long followCount;

    FollowChannelCallback(EventActionHelper helper, TextView textView, long channelId, Long followCount) {
        this.helper = helper;
        this.view = textView;
        this.channelId = channelId;
        this.followCount = followCount;
    }

    @Override
    public void onSuccess(UserCalendarVO userCalendarVO) {
        // followCount is unboxed here, so it must be non-null when the callback is built; the
        // returned UserCalendarVO is not read.
        helper.loadCountsInto(view, channelId, followCount.longValue());
        Log.i("RequestDataHelper", "Success to request channel follow");
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        Log.e("RequestDataHelper", "Failed to request channel follow");
    }
}
