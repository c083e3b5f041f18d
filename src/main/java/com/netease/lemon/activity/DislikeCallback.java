/*
 * Applies a successful dislike to the screen: every registered like view switches to the disliked
 * icon and the "dislike" tag that LikeToggleListener reads, the header collapses, input is
 * disabled, the liked list reloads, and the dispatcher and statistics are told.
 */
package com.netease.lemon.activity;

import android.widget.ImageView;

import com.netease.lemon.R;
import com.netease.lemon.db.dao.LikeDispatcher;
import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;
import com.netease.lemon.storage.callback.EventOperationCallback;

public class DislikeCallback extends EventOperationCallback {
    final EventLikeController host;

    public DislikeCallback(EventLikeController host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Boolean result) {
        for (ImageView likeView : host.likeViews) {
            likeView.setBackgroundResource(R.drawable.ic_btn_disliked);
            likeView.setTag("dislike");
        }
        host.activity.header.isExpanded = false;
        host.activity.disableInput();
        host.activity.header.loadLikedPersons();
        // Passes 0L where LikeCallback passes the current time.
        LikeDispatcher.getInstance().notifyUpdated(host.activity.eventId, 0L);
        StatisticService.logLowLevel(StatisticEvent.DO_DISLIKE, 1);
    }
}
