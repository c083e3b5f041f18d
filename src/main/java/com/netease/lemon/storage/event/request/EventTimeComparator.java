/*
 * Orders events by ascending getStartTime_, breaks ties by ascending id, and returns 0 only when
 * both values are equal. For two events that both start at 1000, with ids 7 and 4, compareTime
 * returns 1, so id 4 sorts first.
 */
package com.netease.lemon.storage.event.request;

import com.netease.lemon.meta.vo.calendar.EventVO;

import java.util.Comparator;

class EventTimeComparator implements Comparator {
	
	final EventsProcessor outer;
	
	EventTimeComparator(EventsProcessor ep) {
		this.outer = ep;
	}

    @Override
	public int compare(Object object1, Object object2) {
		
		return compareTime((EventVO) object1, (EventVO) object2);
	}
	
	//时间约小，顺序越靠前  
	public int compareTime(EventVO v1,EventVO v2) {
				  
		int n = 1;
		
		if(v1.getStartTime_() > v2.getStartTime_())
			n = 1;
		else if(v1.getStartTime_() < v2.getStartTime_())
			n = -1;
		else{ //等于的情况下,比较id
			if(v1.getId() > v2.getId())
				n = 1;
			else if(v1.getId() < v2.getId())
				n = -1;
			else{
				n = 0;
			}
		}
		  
		return n;			
	}
	
}
