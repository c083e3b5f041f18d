/*
 * Builds a FutureEvents from a response that holds a date range, an "events" array and an "extra"
 * object of liked-friend data. Each event goes through the shared EventVOParser, and "extra" goes
 * through LikedFriendsMapParser, whose inner map is copied onto the result. The events and extra
 * sections run in separate try blocks, so a failure in one is logged and the other is still filled
 * in.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONArray;
import org.json.JSONObject;

import android.util.Log;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.calendar.FutureEvents;
import com.netease.lemon.meta.vo.calendar.LikedFriendsMap;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

import java.util.ArrayList;
import java.util.List;

public class FutureEventsParser extends AbsJSONObjectParser implements JSONObjectParser {

    private EventVOParser eventVOParser = new EventVOParser();

    private LikedFriendsMapParser likedFriendsMapParser = new LikedFriendsMapParser();

    @Override
    public JSONObject toJson(Object vo) {
        return toJson((FutureEvents) vo);
    }

    @Override
    public Object fromJson(JSONObject jsonObject) {
        return parseFutureEvents(jsonObject);
    }

    public FutureEvents parseFutureEvents(JSONObject jsonObject) {
        FutureEvents futureEvents = new FutureEvents();
        futureEvents.setNotFollowAnything(optBoolean(jsonObject, "notFollowAnything", false));
        futureEvents.setStartDate(optString(jsonObject, "startDate", ""));
        futureEvents.setEndDate(optString(jsonObject, "endDate", ""));
        try {
            JSONArray eventsArray = jsonObject.optJSONArray("events");
            List<EventVO> eventVOs = null;
            if (eventsArray != null) {
                // If any event throws while parsing, setEvents below is skipped and no partial
                // list is stored.
                eventVOs = new ArrayList<EventVO>(eventsArray.length());
                for (int i = 0; i < eventsArray.length(); i++) {
                    // Array entries that are not objects are skipped instead of failing the whole
                    // list.
                    JSONObject eventObj = eventsArray.optJSONObject(i);
                    if (eventObj != null) {
                        EventVO eventVO = eventVOParser.parseEvent(eventObj);
                        if (eventVO != null) {
                            eventVOs.add(eventVO);
                        }
                    }
                }
            }
            Log.i("FutureEventsParser", "eventsArray size:" + (eventVOs == null ? 0 : eventVOs.size()));
            // When "events" is missing or not an array, events is set to null, not to an empty
            // list.
            futureEvents.setEvents(eventVOs);
        } catch (Exception e) {
            Log.e("FutureEventsParser", "fail to get eventsArray", e);
        }
        try {
            JSONObject extraObj = jsonObject.optJSONObject("extra");
            if (extraObj != null) {
                LikedFriendsMap likedFriendsMap = likedFriendsMapParser.parseMap(extraObj);
                if (likedFriendsMap != null) {
                    // Only the inner map is stored; the JSON text saved on the LikedFriendsMap is
                    // dropped.
                    futureEvents.setExtra(likedFriendsMap.getMap());
                }
            }
        } catch (Exception e) {
            Log.e("FutureEventsParser", "fail to parse likedFriendsMap", e);
        }
        return futureEvents;
    }

    public JSONObject toJson(FutureEvents vo) {
        // Always returns null, because serialization is not implemented.
        return null;
    }

}
