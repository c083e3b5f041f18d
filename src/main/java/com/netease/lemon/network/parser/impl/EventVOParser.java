/*
 * Converts calendar events between JSON and EventVO. parseEventVO reads each field with an
 * explicit default (-1 for ids, 0 for times, empty strings for text), delegates the nested
 * recurrence rule to an EventRRuleParser, and keeps the whole input text in the VO. serialize
 * writes the full set of keys back, including the nested rule. serializeBrief writes a smaller
 * set, omits ids that are not positive and adds the cost under incCost. Both serializers
 * dereference the event, so it must be non-null.
 */
package com.netease.lemon.network.parser.impl;

import android.util.Log;

import lib.json.ExpectedRankResult;

import com.netease.lemon.util.StringUtil;
import com.netease.lemon.util.LogUtil;
import com.netease.lemon.meta.vo.EventRRule;
import com.netease.lemon.meta.vo.UserType;
import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.network.parser.AbsJSONObjectParser;

import java.util.List;

public class EventVOParser extends AbsJSONObjectParser implements com.netease.lemon.network.parser.JSONObjectParser {

	/**
	 * Shared by parsing and serializing, so the nested eventRRule key is read and written in the
	 * same format.
	 */
	private EventRRuleParser eventRRuleParser = new EventRRuleParser();

	@Override
	public ExpectedRankResult serialize(Object object) {
		return serialize((EventVO) object);
	}

	@Override
	public Object parseObject(ExpectedRankResult json) {
		return parseEventVO(json);
	}

	public EventVO parseEventVO(ExpectedRankResult json) {
		EventVO eventVO = new EventVO();
		eventVO.setId(getLong(json, "id", -1));
		eventVO.setCalendarId(getLong(json, "calendarId", -1));
		eventVO.setSubject(getString(json, "subject", ""));
		eventVO.setLocation(getString(json, "location", ""));
		eventVO.setGeoId(getLong(json, "geoId", -1));
		eventVO.setSummary(json.optString("summary"));
		// startTime is read twice: here with a 0 default, and again below into setStartTime_
		// through optLong.
		eventVO.setStartTime(getLong(json, "startTime", 0L));
		eventVO.setEndTime(getLong(json, "endTime", 0L));
		eventVO.setColor(getString(json, "color", ""));
		eventVO.setRepeating(getBoolean(json, "isRepeating", false));
		eventVO.setRecurrence(getString(json, "recurrence", ""));
		eventVO.setRecDates(getStringList(json, "recDates",(List<String>) null));
		ExpectedRankResult eventRRule = json.optJsonObject("eventRRule");
		if (eventRRule != null) {
			eventVO.setEventRRule(eventRRuleParser.parseEventRRule(eventRRule));
		}
		eventVO.setLikedId(getLong(json, "likedId", 0L));
		eventVO.setVisible(getBoolean(json, "visible", false));
		String type = getString(json, "type", null);
		// A missing or empty type falls back to CUSTOM. A non-empty name that is not a
		// CalendarType constant makes valueOf throw IllegalArgumentException, which is not caught
		// and aborts the whole parse.
		if (!StringUtil.isEmpty(type)) {
			eventVO.setType(CalendarType.valueOf(type));
		} else {
			eventVO.setType(CalendarType.CUSTOM);
		}
		eventVO.setLogo(getString(json, "logo", null));
		eventVO.setChannelName(getString(json, "channelName", null));
		eventVO.setChannelId(getLong(json, "channelId", 0L));
		eventVO.setCreator(getString(json, "creator", null));
		eventVO.setCreatorId(getLong(json, "creatorId", -1));
		// Stores the complete input text, including keys this parser does not map to fields.
		eventVO.setJson(json.toString());

		eventVO.setNickName(json.optString("nickName"));
		eventVO.setDescription(json.optString("description"));
		eventVO.setGetDate(json.optLong("getDate"));
		eventVO.setStartTime_(json.optLong("startTime"));
		eventVO.setCreateTime(json.optLong("createTime"));
		eventVO.setCost(json.optInt("cost"));

		String userType=json.optString("userType");
		try {
			// Unlike type, an unknown userType name is caught and only logged, leaving the user
			// type unset.
			if(!StringUtil.isEmpty(userType)){
				eventVO.setUserType(UserType.valueOf(userType));
			}
		}catch (Exception e){
			LogUtil.log("EventVOParser","",e);
		}

		return eventVO;
	}

	public ExpectedRankResult serialize(EventVO event) {
		ExpectedRankResult json = new ExpectedRankResult();
		putIfNotNull(json, "id", event.getId());
		putIfNotNull(json, "calendarId", event.getCalendarId());
		putIfNotNull(json, "subject", event.getSubject());
		putIfNotNull(json, "location", event.getLocation());
		putIfNotNull(json, "geoId", event.getGeoId());
		putIfNotNull(json, "summary", event.getSummary());
		putIfNotNull(json, "startTime", event.getStartTime());
		putIfNotNull(json, "endTime", event.getEndTime());
		putIfNotNull(json, "color", event.getColor());
		putIfNotNull(json, "isRepeating", event.isRepeating());
		putIfNotNull(json, "recurrence", event.getRecurrence());
		putIfNotNull(json, "recDates", event.getRecDates());
		putIfNotNull(json, "likedId", event.getLikedId());
		putIfNotNull(json, "visible", event.getVisible());
		putIfNotNull(json, "type", event.getType());
		putIfNotNull(json, "logo", event.getLogo());
		putIfNotNull(json, "channelName", event.getChannelName());
		putIfNotNull(json, "channelId", event.getChannelId());
		putIfNotNull(json, "creator", event.getCreator());
		putIfNotNull(json, "creatorId", event.getCreatorId());

		putIfNotNull(json, "nickName", event.getNickName());
		putIfNotNull(json, "getDate", event.getGetDate());
		putIfNotNull(json, "createTime", event.getCreateTime());
		putIfNotNull(json, "description", event.getDescription());
		if(event.getUserType()!=null){
			putIfNotNull(json, "userType", event.getUserType().name());
		}
		
		// A failure while serializing the recurrence rule is logged and the eventRRule key is left
		// out; the keys already written are still returned.
		try {
			EventRRule eventRRule = event.getEventRRule();
			if(eventRRule != null){
				ExpectedRankResult eventRRuleJson = eventRRuleParser
						.serialize(eventRRule);
				putIfNotNull(json, "eventRRule", eventRRuleJson);
			}
		} catch (Exception e) {
			Log.w("EventVOParser", "fail to parse eventRRule", e);
		}
		return json;
	}

	public ExpectedRankResult serializeBrief(EventVO event) {
		ExpectedRankResult json = new ExpectedRankResult();
		// Example: an event parsed without an id gets -1 from parseEventVO, so the brief form
		// omits the id key entirely, while an id of 12 is written.
		if(event.getId()>0){
			putIfNotNull(json, "id", event.getId());
		}
		putIfNotNull(json, "calendarId", event.getCalendarId());
		putIfNotNull(json, "subject", event.getSubject());
		putIfNotNull(json, "location", event.getLocation());
		putIfNotNull(json, "geoId", event.getGeoId());
		if (event.getSummary() != null) {
			putIfNotNull(json, "summary", event.getSummary().toString());
		}
		putIfNotNull(json, "startTime", event.getStartTime());
		putIfNotNull(json, "endTime", event.getEndTime());
		putIfNotNull(json, "color", event.getColor());
		putIfNotNull(json, "visible", event.getVisible());
		putIfNotNull(json, "creatorId", event.getCreatorId());
		putIfNotNull(json, "description", event.getDescription());
		// The cost is written under the key incCost, not cost.
		putIfNotNull(json, "incCost", event.getCost());
		return json;
	}
}
