/*
 * Maps an event summary object with calendarId, id and subject to an EventOutline.
 * EventNewsVOParser calls parseEventOutline directly for nested events, and toJson returns null.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;

import com.netease.lemon.meta.vo.EventOutline;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

public class EventOutlineParser extends AbsJSONObjectParser<EventOutline> implements JSONObjectParser<EventOutline> {

	@Override
	public EventOutline fromJson(JSONObject jobject) {
		return parseEventOutline(jobject);
	}

	/**
	 * Never throws; missing numbers read as 0 and a missing subject as an empty string.
	 */
	public EventOutline parseEventOutline(JSONObject jobject) {
		EventOutline event = new EventOutline();

		event.setCalendarId(jobject.optLong("calendarId"));
		event.setId(jobject.optLong("id"));
		event.setSubject(jobject.optString("subject"));

		return event;
	}

    @Deprecated
    @Override
    public JSONObject toJson(EventOutline obj) {
        return null;
    }
}
