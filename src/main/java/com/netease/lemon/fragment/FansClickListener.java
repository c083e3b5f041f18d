/*
 * Opens the follower list for the channel captured when the header was bound, passing that
 * channel's getCalendarId_ value to dateHelper.openChannelFans.
 */
package com.netease.lemon.fragment;

import android.view.View;

import com.netease.lemon.meta.vo.ChannelVO;

/**
 * 用户点击查看关注用户
 */
class FansClickListener implements View.OnClickListener {
    final ChannelHomeEventsListFragment fragment;
    final ChannelVO channel;
    FansClickListener(final ChannelHomeEventsListFragment f, final ChannelVO channel) {
        fragment = f;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        fragment.dateHelper.openChannelFans(channel.getCalendarId_());
    }
}
