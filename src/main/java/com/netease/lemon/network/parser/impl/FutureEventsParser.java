/*
 * Builds a FutureEvents result from a response with a date range, an events array and an optional
 * extra map. Each event object is parsed by EventVOParser, and the extra object by
 * LikedFriendsMapParser, whose map is stored as the extra data. The two sections sit in separate
 * try blocks, so a failure in one is logged and leaves that section unset while the other is still
 * parsed. serialize returns null.
 */
package com.netease.lemon.network.parser.impl;

import android.util.Log;

import lib.json.JsonSource;
import lib.json.ExpectedRankResult;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.calendar.FutureEvents;
import com.netease.lemon.meta.vo.calendar.LikedFriendsMap;
import com.netease.lemon.network.parser.AbsJSONObjectParser;

import java.util.ArrayList;
import java.util.List;

public class FutureEventsParser extends AbsJSONObjectParser implements com.netease.lemon.network.parser.JSONObjectParser {

	private EventVOParser eventVOParser = new EventVOParser();
	private LikedFriendsMapParser likedFriendsMapParser = new LikedFriendsMapParser();
	
	@Override
	public ExpectedRankResult serialize(Object object) {
		return serialize((FutureEvents) object);
	}

	@Override
	public Object parseObject(ExpectedRankResult json) {
		return parseFutureEvents(json);
	}
	
	public FutureEvents parseFutureEvents(ExpectedRankResult json) {
		FutureEvents futureEvents = new FutureEvents();
		futureEvents.setNotFollowAnything(getBoolean(json, "notFollowAnything", false));
		futureEvents.setStartDate(getString(json, "startDate", ""));
		futureEvents.setEndDate(getString(json, "endDate", ""));
		
		try {
			JsonSource eventsArray = json.optJsonArray("events");
			List<EventVO> events = null;
			if (eventsArray != null) {
				// Non-object entries in the array are skipped, so the list can be shorter than the
				// array. A missing events array leaves events null rather than an empty list.
				events = new ArrayList<EventVO>(eventsArray.length());
				for (int i = 0; i < eventsArray.length(); i++) {
					ExpectedRankResult participantion = eventsArray.optJsonObject(i);
					if(participantion != null){
						EventVO event = eventVOParser.parseEventVO(participantion);
						if(event != null){
							events.add(event);
						}
					}
				}
			}
			Log.i("FutureEventsParser", "eventsArray size:"+(events == null ? 0 : events.size()));
			futureEvents.setEvents(events);
		} catch (Exception e) {
			Log.e("FutureEventsParser", "fail to get eventsArray", e);
		}
		
		try {
			ExpectedRankResult extra = json.optJsonObject("extra");
			if (extra != null) {
				// An extra key that is not a decimal number makes parseMap throw
				// NumberFormatException, which lands in the catch below and leaves extra unset.
				LikedFriendsMap extraMap = likedFriendsMapParser.parseMap(extra);
				if (extraMap != null) {
					futureEvents.setExtra(extraMap.getMap());
				}
			}
		} catch (Exception e) {
			Log.e("FutureEventsParser", "fail to parse likedFriendsMap", e);
		}
		
		return futureEvents;
	}

	public ExpectedRankResult serialize(FutureEvents object) {
		return null;
	}
}
