/*
 * Builds a UserCalendarVO from one calendar JSON object; fromJson delegates to
 * parseUserCalendarVO, and toJson returns null.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;

import android.util.Log;

import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.meta.vo.calendar.UserCalendarVO;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

/**
 * 频道日历的Json解析器
 */
public class UserCalendarVOParser extends AbsJSONObjectParser<UserCalendarVO> implements JSONObjectParser<UserCalendarVO> {

	@Override
	public UserCalendarVO fromJson(JSONObject jobject) {
		return parseUserCalendarVO(jobject);
	}

	public UserCalendarVO parseUserCalendarVO(JSONObject jobject) {
		// Fields are filled in the order shown, so a bad type does not stop display and system
		// from being set after it.
		UserCalendarVO calendar = new UserCalendarVO();
		calendar.setName(jobject.optString("name"));
		// Missing ids read as 0, and a missing name or filter becomes an empty string.
		calendar.setCalendarId(jobject.optLong("calendarId"));
		calendar.setChannelId(jobject.optLong("channelId"));
		calendar.setFilter(jobject.optString("filter"));
		// A type that is no CalendarType constant is only logged and left unset.
		try {
			calendar.setType(CalendarType.valueOf(jobject.optString("type")));
		} catch (Exception e) {
			Log.w("UserCalendarVOParser", "fail to parse CalendarType," + jobject.toString(), e);
		}
		// display and system default to false when absent.
		calendar.setDisplay(jobject.optBoolean("display"));
		calendar.setSystem(jobject.optBoolean("system"));
		return calendar;
	}

	@Deprecated
	@Override
	public JSONObject toJson(UserCalendarVO obj) {
		return null;
	}
}
