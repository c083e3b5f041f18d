/*
 * Opens the home page of the channel a follow-suggestion row was built for, using its id, calendar
 * id and name.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.meta.vo.ChannelVO;

class FollowChannelClickListener implements View.OnClickListener {
    final FollowChannelCallback owner;
    final ChannelVO channel;

    FollowChannelClickListener(FollowChannelCallback owner, ChannelVO channel){
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        owner.activity.helper.openChannelHome(channel.getId(), channel.getCalendarId(), channel.getName());
    }
}
