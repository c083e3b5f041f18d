/*
 * Click handler for a suggested channel that has a creator. It opens the creator's account home
 * page, using the suggest activity held by the callback as the context.
 */
package com.netease.lemon.ui.channel;

import android.view.View;

import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.ui.huodong.OpAccountHomeActivity;

class ChannelCreatorClickListener implements View.OnClickListener {
    final ChannelSuggestCallback parent;
    final ChannelVO channel;

    ChannelCreatorClickListener(ChannelSuggestCallback callback, ChannelVO channelVO) {
        this.parent = callback;
        this.channel = channelVO;
    }

    @Override
    public void onClick(View v) {
        OpAccountHomeActivity.start(parent.activity, channel.getCreatorId());
    }
}
