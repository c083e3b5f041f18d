/*
 * Orders events by ascending rank from EventsProcessor.rankOf, where an event with no summary or
 * no rank counts as 0. For ranks 5 and 2, compare returns 3, which puts the rank-2 event first.
 */
package com.netease.lemon.storage.event.request;

import com.netease.lemon.meta.vo.calendar.EventVO;

import java.util.Comparator;

class EventRankComparator implements Comparator {
	
	final EventsProcessor outer;
	
	EventRankComparator(EventsProcessor ep) {
		this.outer = ep;
	}

    @Override
	public int compare(Object object1, Object object2) {

		return compareRank((EventVO) object1, (EventVO) object2);
	}
	public int compareRank(EventVO e1,EventVO e2) {
		
		return outer.rankOf(e1) - outer.rankOf(e2);
	}
	
}
