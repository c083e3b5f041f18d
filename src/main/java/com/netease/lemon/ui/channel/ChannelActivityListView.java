/*
 * Channel event page fixed to the channelActivity event type.
 */
package com.netease.lemon.ui.channel;

import android.content.Context;

import com.netease.lemon.meta.vo.EventType;

public class ChannelActivityListView extends ChannelEventPage {
    public ChannelActivityListView(Context context) {
        super(context);
    }

    @Override
    protected EventType getEventType() {
        return EventType.channelActivity;
    }
}
