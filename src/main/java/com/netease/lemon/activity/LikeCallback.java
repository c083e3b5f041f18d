/*
 * Applies a successful like to the screen: every registered like view shows the liked icon and the
 * "like" tag, the header is marked expanded and input enabled, liked persons reload, and the
 * dispatcher and statistics are told.
 */
package com.netease.lemon.activity;

import android.widget.ImageView;

import com.netease.lemon.R;
import com.netease.lemon.db.dao.LikeDispatcher;
import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;
import com.netease.lemon.storage.callback.ResponseOperationCallback;

public class LikeCallback extends ResponseOperationCallback {

    final EventLikeController host;

    public LikeCallback(EventLikeController host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Boolean result) {
        for (ImageView likeView : host.likeViews) {
            likeView.setBackgroundResource(R.drawable.ic_btn_liked);
            likeView.setTag("like");
        }
        host.activity.header.isExpanded = true;
        host.activity.enableInput();
        host.activity.header.loadLikedPersons();
        // Sends the current time in milliseconds, where DislikeCallback sends 0L.
        LikeDispatcher.getInstance().notifyUpdated(host.activity.eventId,
                System.currentTimeMillis());
        StatisticService.logLowLevel(StatisticEvent.DO_LIKE, 1);
    }
}
