/*
 * Turns a list of events into a display list for a date range. It drops festivals and events that
 * have already ended, and it expands each recurrence date into its own copy. Events are
 * deduplicated by id, except school-table entries. At most ten unseen activities are kept per day,
 * chosen by rank, and the result is sorted by start time with each event's JSON attached. The
 * seenIds set persists across buildEventList calls, so ids emitted earlier are skipped until
 * clearSeenIds runs. Picked activities are also passed to IgnoreEventsRequestor.request.
 */
package com.netease.lemon.storage.event.request;

import org.json.JSONObject;
import org.json.JSONException;

import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.storage.parser.impl.EventVOParser;
import com.netease.lemon.util.DateUtil;
import com.netease.lemon.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventsProcessor {
	
	private final Comparator<EventVO> rankComparator = new EventRankComparator(this);
	
	private final Comparator<EventVO> timeComparator = new EventTimeComparator(this);

	private EventVOParser parser;
	
	//避免重复出现的set
	private Set<Long> seenIds; 
	
	/**
	 * Uses optInt on the summary JSON, so a missing or non-numeric rank gives 0, the same as a
	 * missing summary.
	 */
	int rankOf(EventVO o) {
		JSONObject s = o.getSummary();
		return s == null ? 0 : s.optInt("rank");
	}
	
	public EventsProcessor(){
		
		// Sets a process-wide system property each time a processor is constructed, so it applies
		// to all code in the process that reads it, not just this class.
		System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
		this.parser = new EventVOParser();
		this.seenIds = new HashSet<Long>();  
	}
	
	
	public void clearSeenIds(){
		this.seenIds.clear();
	}
	
	
	public List<EventVO> buildEventList(List<EventVO> data,String start,String end){
		
		List<EventVO> result = new ArrayList<EventVO>();
		
		
		Map<String,EventVO> dateHeader = new HashMap<String,EventVO>();
		
		Map<Long,List<EventVO>> activities = new HashMap<Long,List<EventVO>>();
		
		Date startDate = null;
		Date endDate = null;
		
		// Range filtering applies only when both bounds are given; otherwise every date passes the
		// range check.
		if(start != null && end != null){
			
			startDate = DateUtil.parseCompactDate(start);
			
			endDate = DateUtil.parseCompactDate(end);
		}
		
		long now = System.currentTimeMillis();
		
		for(EventVO vo : data){
			
			if(vo.getType().equals(CalendarType.Festival)){
				continue;
			}
			
			List<String> recDates = vo.getRecDates();

			
			if(recDates != null && recDates.size() > 0){
			
				for(String recData : recDates){
				
					Date recDate = DateUtil.parseCompactDate(recData);  
					
					
					// Skips recurrence dates more than one day (86,400,000 ms) before now. A date
					// from 30 hours ago is dropped; one from 10 hours ago is kept.
					if(now - recDate.getTime()  > 24*3600*1000){
						continue;
					}
					
					boolean valid = true;
					
					if(startDate != null && endDate != null){
					    // The start bound is inclusive and the end bound exclusive, so a date
					    // equal to the end is left out.
					    valid = recDate.getTime()  >= startDate.getTime() && recDate.getTime() < endDate.getTime();
					}
					
					if(valid){
						
						
						// Each kept date works on a clone, so the original event keeps its fields
						// for its other recurrence dates.
						EventVO v = vo.clone();
						
						long start_ts = 0;
						long end_ts = 0;
						
						// School-table copies are narrowed to this single date before
						// DateUtil.getSectionStartMillis and getSectionEndMillis compute their
						// times.
						if(v.getType().equals(CalendarType.SchoolTable)) {
							
							List<String> rs = new ArrayList<String>();
							rs.add(recData);
							v.setRecDates(rs);
							
							start_ts = DateUtil.getSectionStartMillis(v);
							end_ts = DateUtil.getSectionEndMillis(v);
						}else{
								
							//将重复日期，下一天的日期重置为当前日期的下一天
							long daytime_ms = (v.getStartTime() + 8 * 3600 * 1000) % (3600 * 1000 * 24); 
							// The time of day is taken as (startTime + 8 h) mod 24 h, which is the
							// time of day in UTC+8, and then added to the recurrence date's
							// millis. A start at 01:30 UTC gives 34,200,000 ms (09:30). The end
							// time is rebuilt the same way from getEndTime.
							start_ts = recDate.getTime() + daytime_ms;
							daytime_ms = (v.getEndTime() + 8 * 3600 * 1000) % (3600 * 1000 * 24); 
							end_ts = daytime_ms + recDate.getTime();
						}
						
						// Copies whose rebuilt end time has already passed are dropped.
						if(now <= end_ts){
							
							v.setStartTime_(start_ts);
							v.setEndTime(end_ts);
							
							//用于标记重复日程中所属的日期
							v.setGetDate(recDate.getTime());
							
							
							// Activities go into per-date buckets keyed by the recurrence date's
							// millis and are filtered later in pickTopActivities. Other types are
							// added once per id, except school-table entries, which are added
							// every time.
							if(v.getType().equals(CalendarType.Activity)){
								List<EventVO> events = activities.get(recDate.getTime());
								
								if(events == null){
									
									events = new LinkedList<EventVO>();
									activities.put(recDate.getTime(), events);
								}
								
								events.add(v);
							} else if(!this.seenIds.contains(v.getId()) && !v.getType().equals(CalendarType.SchoolTable)){//不是活动的情况
								result.add(v);
								this.seenIds.add(v.getId());
							}else{
							    //seen
							     if(v.getType().equals(CalendarType.SchoolTable))	{
							    	//如果是课表，总是加入
							    	 result.add(v);
							     }
							    
							}
						}
					}
					
				}
			}else{
				
				
				// Non-recurring path: only events whose end time is still in the future or now are
				// kept.
				if(now <= vo.getEndTime()){
					
					//如果之前有多日循环的日期比当前日期早，更新日期到当前日期
					long start_ts = vo.getStartTime();
					long get_ts = vo.getStartTime();
					// When the event began before the range start, its display date moves to the
					// range start, and its start time becomes the range start plus the event's
					// UTC+8 time of day.
					if(startDate != null && get_ts < startDate.getTime())
					{
						
						get_ts = startDate.getTime();
						
						//从startDate看活动的开始时间
						long daytime_ms = (start_ts + 8 * 3600 * 1000) % (3600 * 1000 * 24); 
						
						start_ts = startDate.getTime() + daytime_ms;
					}
					
					// If the display date is still more than a day before now, it is reset to now.
					// An event that began three days ago and is still running is therefore grouped
					// under today.
					if(now - get_ts > 24*3600*1000){
						get_ts = now;
					}
					
					//课表特殊处理
					if(vo.getType().equals(CalendarType.SchoolTable)){
						   start_ts = DateUtil.getSectionStartMillis(vo);
					} 
					
					// Unlike the recurring path, this changes the input event object itself
					// instead of a clone.
					vo.setStartTime_(start_ts);
					vo.setGetDate(get_ts);
					
					
					if(vo.getType().equals(CalendarType.Activity)){
						
						// The bucket key is the start of the UTC+8 day of getStartTime. For 01:30
						// UTC (09:30 local), subtracting 34,200,000 ms gives 16:00 UTC of the
						// previous day, which is local midnight.
						long localStartOfDay = vo.getStartTime() - (vo.getStartTime() + 8 * 3600 * 1000) % (3600 * 1000 * 24);
						List<EventVO> events = activities.get(localStartOfDay);
						if(events == null){
							
							events = new LinkedList<EventVO>();
							activities.put(localStartOfDay, events);
						}
						
						events.add(vo);
					}else if(!this.seenIds.contains(vo.getId()) && !vo.getType().equals(CalendarType.SchoolTable)){//不是活动并且没有重复
						result.add(vo);
						this.seenIds.add(vo.getId());
					}else{
						//seen
					     if(vo.getType().equals(CalendarType.SchoolTable))	{
					    	//如果是课表，总是加入
					    	 result.add(vo);
					     }
					}
				}
			}
		}
		
		
		// Activities are added only after every other event has been processed, and
		// pickTopActivities checks them against the seenIds entries gathered so far.
		result.addAll(pickTopActivities(activities)); //单日前10个
		
		
		sortByTime(result);
		
		
		List<EventVO> adpData = new ArrayList<EventVO>();
		String headerDate = "";
		
		for(EventVO event : result){
			
			// A serialisation failure only logs a warning and leaves that event's previous JSON in
			// place.
			try {
				event.setJson(parser.toJson(event).toString());
			} catch (JSONException e) {
				LogUtil.warn("EventsProccessor", "fail to parse json");
			}
			
			String date = DateUtil.formatDay(new Date(event.getGetDate()));
			// The header lookup happens only when the formatted day differs from the previous
			// event's, so adjacent events on the same day never trigger a second lookup.
			if (!date.equals(headerDate)) {
				EventVO header = dateHeader.get(date);
				if (header != null) {
					adpData.add(header);
				}
			}
			adpData.add(event);

			headerDate = date;
		}
		
		return adpData;
	}
	
	
	
	/**
	 * Sorts each date bucket by ascending rank and takes up to the first ten events whose ids are
	 * not yet in seenIds, marking them as seen. All picked ids, with their calendar ids in
	 * matching order, are then sent in one IgnoreEventsRequestor.request call, which is made even
	 * when nothing was picked.
	 */
	private List<EventVO> pickTopActivities(
			Map<Long, List<EventVO>> activities) {

		List<EventVO> result = new LinkedList<EventVO>();
		Set<Long> dates = activities.keySet();
		
		//以单日为单位，每日拿出前10个
		
		ArrayList<Long> noseenActivitiesId = new ArrayList<Long>();
		ArrayList<Long> calendarIds = new ArrayList<Long>();
		
		for(Long key : dates){
			
			List<EventVO> events = activities.get(key);
			
			if(events != null && events.size() > 0){
				
				sortByRank(events);
				
				int i = 0;
				
				for(EventVO e : events){
					
					if(!this.seenIds.contains(e.getId())){
						
						// i counts only unseen events, so ids that were already seen do not use up
						// the ten places; the eleventh unseen event ends the loop for that day.
						if(i++ < 10){
							this.seenIds.add(e.getId());
							result.add(e);
							
							long eventId = e.getId();
							noseenActivitiesId.add(eventId);
							calendarIds.add(e.getCalendarId());
							
						}else{
							break;
						}
					}
				}
			}
		}
		
		IgnoreEventsRequestor.request(noseenActivitiesId, calendarIds, false, null);
		
		return result;
	}
	
	private void sortByRank(List<EventVO> events) {
		Collections.sort(events, rankComparator);
	}
	
	
	private void sortByTime(List<EventVO> events) {
		Collections.sort(events, timeComparator);
	}


}
