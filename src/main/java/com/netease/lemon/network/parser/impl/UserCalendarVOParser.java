/*
 * Builds a UserCalendarVO from a c value, copying the name, calendar and channel ids, filter,
 * display and system flags, and mapping the type string to CalendarType. toJson returns null.
 */
package com.netease.lemon.network.parser.impl;

import android.util.Log;

import b.b.c;

import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.meta.vo.calendar.UserCalendarVO;
import com.netease.lemon.network.parser.AbsJSONObjectParser;
import com.netease.lemon.network.parser.JSONObjectParser;

/**
 * 频道日历解析器
 * 
 *
 */
public class UserCalendarVOParser extends AbsJSONObjectParser implements
		JSONObjectParser {

	public UserCalendarVOParser() {
		super();
	}

	@Override
	public c toJson(Object obj) {
		return toJson((UserCalendarVO) obj);
	}

	@Override
	public Object parseObject(c json) {
		return parseUserCalendarVO(json);
	}

	public UserCalendarVO parseUserCalendarVO(c json) {
		UserCalendarVO calendar = new UserCalendarVO();
		calendar.setName(json.p("name"));
		calendar.setCalendarId(json.o("calendarId"));
		calendar.setChannelId(json.o("channelId"));
		calendar.setFilter(json.p("filter"));
		// Any failure while mapping type, such as an unknown name, is logged with the whole json
		// under the tag ChannelVOParser and leaves the type unset; the fields after it are still
		// read.
		try {
		    calendar.setType(CalendarType.valueOf(json.p("type")));
		} catch (Exception e) {
            Log.w("ChannelVOParser", "fail to parse CalendarType," + json.toString(), e);
        }
		calendar.setDisplay(json.k("display"));
		calendar.setSystem(json.k("system"));
		return calendar;
	}

	@Deprecated
	public c toJson(UserCalendarVO calendar) {
		return null;
	}
}
