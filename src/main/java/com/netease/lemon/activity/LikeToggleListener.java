/*
 * Toggles the like state of the event from any registered like view, choosing the request by the
 * view's tag.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.storage.event.request.DislikeEventRequestor;
import com.netease.lemon.storage.event.request.EventLikeRequestor;

public class LikeToggleListener implements View.OnClickListener {
    final EventLikeController host;

    public LikeToggleListener(EventLikeController host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // 取消喜欢
        String tag = (String) view.getTag();
        // Any tag other than "like", including "dislike", sends a like request; the tag must have
        // been set before the first click.
        if (tag.equals("like"))
            DislikeEventRequestor.requestDislike(host.activity.eventId, host.activity.eventCalendarId,
                    new DislikeCallback(host));
            // 喜欢
        else {
            EventLikeRequestor.request(host.activity.eventId, host.activity.eventCalendarId,
                    new LikeCallback(host));
        }
    }
}
