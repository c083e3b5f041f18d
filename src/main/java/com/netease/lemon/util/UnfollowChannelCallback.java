/*
 * Result handler for a channel unfollow request, built like FollowChannelCallback. On success it
 * hands the view, the channel id and the follow count given at construction to
 * EventActionHelper.loadCountsInto. Failures go through the base handling and then a log line.
 */
package com.netease.lemon.util;

import android.util.Log;
import android.widget.TextView;

import com.netease.lemon.storage.callback.BaseCallback;

class UnfollowChannelCallback extends BaseCallback<Boolean> {

    final EventActionHelper helper;
    final TextView view;
    final long channelId;
    final long followCount;

    UnfollowChannelCallback(EventActionHelper helper, TextView textView, long channelId, long followCount) {
        this.helper = helper;
        this.view = textView;
        this.channelId = channelId;
        this.followCount = followCount;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        // The Boolean result is ignored. The count is a primitive long here, so no unboxing
        // happens as it does in the follow case.
        helper.loadCountsInto(view, this.channelId, followCount);
        Log.i("RequestDataHelper", "Success to request channel unfollow");
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        Log.e("RequestDataHelper", "Failed to request channel unfollow");
    }
}
