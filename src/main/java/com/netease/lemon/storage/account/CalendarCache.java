/*
 * Holds the events of one fetched time range grouped by calendar day, in a single shared instance.
 * setEvents replaces the stored range bounds and rebuilds the per-day map from a list.
 * isRangeCached tells callers whether a requested range falls on the same start and end days as
 * the stored one. getEvents returns the list for the day containing a given time, or null when
 * that day has no events.
 */
package com.netease.lemon.storage.account;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 日历当次数据的缓存
 */
public class CalendarCache {

    private static CalendarCache instance = new CalendarCache();

    /**
     * Both bounds stay 0 until the first non-null setEvents call, so isRangeCached compares
     * against day 0 until then.
     */
    private long startTime = 0, endTime = 0;
    /**
     * Keyed by the start-of-day millis from DateUtil.startOfDayMillis; an event spanning several
     * days appears in each day's list.
     */
    private android.util.LongSparseArray<List<EventVO>> eventsByDay = new android.util.LongSparseArray<List<EventVO>>();

    public static CalendarCache getInstance() {
        return instance;
    }

    private CalendarCache() {
    }

    /**
     * A null list leaves the previous range and map untouched. Otherwise the map is cleared, and
     * each event is added to every day it touches, starting from the start of its first day.
     */
    public void setEvents(long start, long end, List<EventVO> events) {
        if (events != null) {
            startTime = start;
            endTime = end;
            eventsByDay.clear();

            for (EventVO event : events) {
                long eventStart = DateUtil.startOfDayMillis(event.getStartTime());
                long eventEnd = event.getEndTime();
                // The body runs at least once, so an event ending at or before its start still
                // lands on its start day. Example: 10:00 day 1 to 09:00 day 3 gives days 1, 2 and
                // 3, while an end of exactly 00:00 day 3 stops after day 2.
                do {
                    // Re-normalised on each pass, so the key is always a start-of-day value even
                    // though the loop steps by a fixed 86400000 ms.
                    long dayInMillis = DateUtil.startOfDayMillis(eventStart);
                    if (eventsByDay.get(dayInMillis) != null) {
                        eventsByDay.get(dayInMillis).add(event);
                    } else {
                        List<EventVO> eventVOList = new ArrayList<EventVO>();
                        eventVOList.add(event);
                        eventsByDay.put(dayInMillis, eventVOList);
                    }
                    // advance by one day
                    eventStart += 86400000L;
                } while (eventStart < eventEnd);
            }
        }
    }

    public boolean isRangeCached(long start, long end) {
        return DateUtil.compareDays(new Date(start), new Date(startTime)) == 0 &&
                DateUtil.compareDays(new Date(end), new Date(endTime)) == 0;
    }

    /**
     * Any time within a day finds that day's list; the returned list is the same one held in the
     * map.
     */
    public List<EventVO> getEvents(long timeInMillis) {
        return eventsByDay.get(DateUtil.startOfDayMillis(timeInMillis));
    }

}
