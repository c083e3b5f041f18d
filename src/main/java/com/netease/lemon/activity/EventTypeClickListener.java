/*
 * Click handler for one event type tile. It logs a statistics event matching the type, then opens
 * event creation for that type.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.meta.vo.calendar.EventTypeVO;
import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;

class EventTypeClickListener implements View.OnClickListener {
    final EventTypeActivity activity;
    private EventTypeVO type;

    EventTypeClickListener(EventTypeActivity activity, EventTypeVO type) {
        this.activity = activity;
        this.type = type;
    }

    public void onClick(View view) {
        StatisticEvent logEvent;
        // dinner, movie, boardgame and hangout each have their own statistic; every other type is
        // logged as custom.
        switch (type) {
            case dinner:
                logEvent = StatisticEvent.EVENT_TYPE_DINE;
                break;
            case movie:
                logEvent = StatisticEvent.EVENT_TYPE_MOVIE;
                break;
            case boardgame:
                logEvent = StatisticEvent.EVENT_TYPE_DESKTOP_GAME;
                break;
            case hangout:
                logEvent = StatisticEvent.EVENT_TYPE_GO_OUT;
                break;
            default:
                logEvent = StatisticEvent.EVENT_TYPE_CUSTOM;
                break;
        }
        StatisticService.logLowLevel(logEvent, 1);
        activity.helper.openCreateEvent(type);
    }
}
