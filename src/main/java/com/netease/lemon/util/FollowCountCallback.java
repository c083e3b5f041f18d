/*
 * Fills a text view with a channel's follow count once the channel lookup returns, so a count of
 * 12 becomes the text "12". Errors go through the base class handling and are then logged.
 */
package com.netease.lemon.util;

import android.util.Log;
import android.widget.TextView;

import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.storage.callback.BaseCallback;

class FollowCountCallback extends BaseCallback<ChannelVO> {
    final EventActionHelper helper;
    final TextView view;

    FollowCountCallback(EventActionHelper helper, TextView textView) {
        this.helper = helper;
        this.view = textView;
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        Log.e("RequestDataHelper", "Failed to request channelVO list");
    }

    @Override
    public void onSuccess(ChannelVO channel) {
        // A null view, or a channel the lookup did not find, skips the update.
        if (view != null && channel != null) {
            // Integer.toString gives plain digits, with no grouping separators or label.
            String followTypeName = Integer.toString(channel.getCounts().getFollowCount());
            view.setText(followTypeName);
        }
    }
}
