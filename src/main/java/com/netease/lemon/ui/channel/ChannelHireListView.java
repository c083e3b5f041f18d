/*
 * Channel event page fixed to the channelHire event type.
 */
package com.netease.lemon.ui.channel;

import android.content.Context;

import com.netease.lemon.meta.vo.EventType;

public class ChannelHireListView extends ChannelEventPage {
    public ChannelHireListView(Context context) {
        super(context);
    }

    @Override
    protected EventType getEventType() {
        return EventType.channelHire;
    }
}
