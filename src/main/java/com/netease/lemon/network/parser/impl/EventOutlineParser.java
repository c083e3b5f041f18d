/*
 * Maps a small event summary JSON object onto an EventOutline, copying calendarId, id and subject
 * with opt getters so that missing fields take defaults instead of failing. The argument itself
 * must be non-null.
 */
package com.netease.lemon.network.parser.impl;

import lib.json.ExpectedRankResult;

import com.netease.lemon.meta.vo.EventOutline;
import com.netease.lemon.network.parser.AbsJSONObjectParser;

public class EventOutlineParser extends AbsJSONObjectParser implements com.netease.lemon.network.parser.JSONObjectParser {

    @Override
    public ExpectedRankResult serialize(Object object) {
        return serialize((EventOutline) object);
    }

    @Override
    public Object parseObject(ExpectedRankResult json) {
        return parseEventOutline(json);
    }

    public EventOutline parseEventOutline(ExpectedRankResult json) {
        EventOutline eventOutline = new EventOutline();
        eventOutline.setCalendarId(json.optLong("calendarId"));
        eventOutline.setId(json.optLong("id"));
        eventOutline.setSubject(json.optString("subject"));
        return eventOutline;
    }

    /**
     * Exists only as the target of the serialize(Object) cast and returns null.
     */
    @Deprecated
    public ExpectedRankResult serialize(EventOutline event) {
        return null;
    }

}
