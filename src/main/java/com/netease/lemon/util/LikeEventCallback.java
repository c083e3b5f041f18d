/*
 * Handles a successful like: the owning EventActionHelper marks the event liked and refreshes the
 * item list for the source tag, then a like statistic is logged.
 */
package com.netease.lemon.util;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;
import com.netease.lemon.storage.callback.EventOperationCallback;

import java.util.List;

class LikeEventCallback extends EventOperationCallback {
    final EventActionHelper outer;
    final List items;
    final EventVO event;
    final String sourceTag;

    LikeEventCallback(EventActionHelper helper, EventVO eventvo, String sourceTag, List items2) {
        outer = helper;
        event = eventvo;
        this.sourceTag = sourceTag;
        items = items2;

    }

    @Override
    public void onSuccess(Boolean flag) {
        // The flag argument is ignored; the status is set to liked before the lists are refreshed.
        outer.updateLikeStatus(event, true, sourceTag);
        outer.refreshEventLists(event, items, sourceTag);
        StatisticService.logLowLevel(StatisticEvent.DO_LIKE, 1);
    }
}
