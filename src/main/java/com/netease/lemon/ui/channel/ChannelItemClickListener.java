/*
 * Click handler for a suggested channel without a creator. It opens ChannelHomeActivity with the
 * channel's id, calendar id and type.
 */
package com.netease.lemon.ui.channel;

import android.view.View;

import com.netease.lemon.meta.vo.ChannelVO;

class ChannelItemClickListener implements View.OnClickListener {
    final ChannelSuggestCallback parent;
    final ChannelVO channel;

    ChannelItemClickListener(ChannelSuggestCallback callback, ChannelVO channelVO) {
        this.parent = callback;
        this.channel = channelVO;
    }

    @Override
    public void onClick(View v) {
        ChannelHomeActivity.start(parent.activity, channel.getId(), channel.getCalendarId(), channel.getType());
    }
}
