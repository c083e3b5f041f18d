/*
 * Opens the home page of the channel a suggestion row was built for, using its id, calendar id and
 * name.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.meta.vo.ChannelVO;

class SuggestChannelClickListener implements View.OnClickListener {

    final SuggestChannelCallback owner;
    final ChannelVO channel;

    SuggestChannelClickListener(SuggestChannelCallback owner, ChannelVO channel){
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        owner.activity.helper.openChannelHome(channel.getId(), channel.getCalendarId(), channel.getName());
    }
}
