/*
 * Runs after a dislike request succeeds. It marks the event as not liked through the helper,
 * refreshes the event lists for the given channels and tag, and then records one DO_DISLIKE
 * statistic.
 */
package com.netease.lemon.util;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;
import com.netease.lemon.storage.callback.EventOperationCallback;

import java.util.List;

class DislikeEventCallback extends EventOperationCallback {
	final EventActionHelper helper;
	final EventVO event;
	final String tag;
	final List channels;

	DislikeEventCallback(EventActionHelper paramEventActionHelper, EventVO paramEventVO, String paramString, List paramList) {
		this.helper = paramEventActionHelper;
		this.event = paramEventVO;
		this.tag = paramString;
		this.channels = paramList;
	}

	@Override
	public void onSuccess(Boolean paramBoolean) {
		// The Boolean result is not checked, so all three steps run on any success call, even one
		// carrying false. The like status is updated before the lists are refreshed.
		this.helper.updateLikeStatus(this.event, false, this.tag);
		this.helper.refreshEventLists(this.event, this.channels, this.tag);
		StatisticService.logLowLevel(StatisticEvent.DO_DISLIKE, 1);
	}
}
