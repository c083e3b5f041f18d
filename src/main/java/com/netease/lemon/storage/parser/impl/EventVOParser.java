/*
 * Converts calendar events between org.json objects and EventVO in both directions. parseEvent
 * reads each field under its key, parses the nested "eventRRule" with the shared EventRRuleParser,
 * and stores the whole source text on the VO. toJson writes the fields back under the same keys.
 * toBriefJson writes a smaller set that leaves out id, type, recurrence, channel and rule data.
 * The untyped toJson and fromJson overrides only cast and delegate to these typed methods.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONException;
import org.json.JSONObject;

import android.util.Log;

import com.netease.lemon.meta.vo.EventRRule;
import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;
import com.netease.lemon.util.StringUtil;

public class EventVOParser extends AbsJSONObjectParser implements JSONObjectParser {

    /**
     * One rule parser is made per EventVOParser and reused both to read and to write the nested
     * "eventRRule" object.
     */
    private EventRRuleParser eventRRuleParser = new EventRRuleParser();

    @Override
    public JSONObject toJson(Object vo) throws JSONException {
        // The cast throws ClassCastException for anything that is not an EventVO.
        return toJson((EventVO) vo);
    }

    @Override
    public Object fromJson(JSONObject jsonObject) {
        return parseEvent(jsonObject);
    }

    public EventVO parseEvent(JSONObject jsonObject) {
        EventVO vo = new EventVO();
        // The inherited opt helpers take the value to use for an absent key as their last
        // argument: ids use -1L, while times and counters such as startTime, endTime, likedId and
        // channelId use 0L.
        vo.setId(optLong(jsonObject, "id", -1L));
        vo.setCalendarId(optLong(jsonObject, "calendarId", -1L));
        vo.setSubject(optString(jsonObject, "subject", ""));
        vo.setLocation(optString(jsonObject, "location", ""));
        vo.setGeoId(optLong(jsonObject, "geoId", -1L));
        // summary, nickName and description use org.json's own optString, which gives an empty
        // string rather than null when the key is missing.
        vo.setSummary(jsonObject.optString("summary"));
        vo.setStartTime(optLong(jsonObject, "startTime", 0L));
        vo.setEndTime(optLong(jsonObject, "endTime", 0L));
        vo.setColor(optString(jsonObject, "color", ""));
        vo.setRepeating(optBoolean(jsonObject, "isRepeating", false));
        vo.setRecurrence(optString(jsonObject, "recurrence", ""));
        vo.setRecDates(optStringList(jsonObject, "recDates", null));
        // When "eventRRule" is absent or not an object, no rule is set and the VO keeps its
        // default.
        JSONObject eventRRuleObj = jsonObject.optJSONObject("eventRRule");
        if (eventRRuleObj != null) {
            EventRRule rRule = eventRRuleParser.parseEventRRule(eventRRuleObj);
            vo.setEventRRule(rRule);
        }
        vo.setLikedId(optLong(jsonObject, "likedId", 0L));
        vo.setVisible(optBoolean(jsonObject, "visible", false));
        // A blank or missing type maps to CUSTOM. Any other value must equal a CalendarType
        // constant name exactly, such as "CUSTOM", or valueOf throws IllegalArgumentException and
        // the whole parse fails.
        String typeStr = optString(jsonObject, "type", null);
        if (!StringUtil.isBlank(typeStr)) {
            vo.setType(CalendarType.valueOf(typeStr));
        } else {
            vo.setType(CalendarType.CUSTOM);
        }
        vo.setLogo(optString(jsonObject, "logo", null));
        vo.setChannelName(optString(jsonObject, "channelName", null));
        vo.setChannelId(optLong(jsonObject, "channelId", 0L));
        vo.setCreator(optString(jsonObject, "creator", null));
        vo.setCreatorId(optLong(jsonObject, "creatorId", -1L));
        // The complete source text is kept on the VO, including keys this method does not map.
        vo.setJson(jsonObject.toString());
        vo.setNickName(jsonObject.optString("nickName"));
        vo.setDescription(jsonObject.optString("description"));
        vo.setGetDate(jsonObject.optLong("getDate"));
        // startTime is read a second time with plain optLong into the separate startTime_ field,
        // where a missing key gives 0.
        vo.setStartTime_(jsonObject.optLong("startTime"));
        vo.setCreateTime(jsonObject.optLong("createTime"));
        return vo;
    }

    public JSONObject toJson(EventVO vo) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        putIfNotNull(jsonObject, "id", vo.getId());
        putIfNotNull(jsonObject, "calendarId", vo.getCalendarId());
        putIfNotNull(jsonObject, "subject", vo.getSubject());
        putIfNotNull(jsonObject, "location", vo.getLocation());
        putIfNotNull(jsonObject, "geoId", vo.getGeoId());
        putIfNotNull(jsonObject, "summary", vo.getSummary());
        putIfNotNull(jsonObject, "startTime", vo.getStartTime());
        putIfNotNull(jsonObject, "endTime", vo.getEndTime());
        putIfNotNull(jsonObject, "color", vo.getColor());
        putIfNotNull(jsonObject, "isRepeating", vo.isRepeating());
        putIfNotNull(jsonObject, "recurrence", vo.getRecurrence());
        putIfNotNull(jsonObject, "recDates", vo.getRecDates());
        putIfNotNull(jsonObject, "likedId", vo.getLikedId());
        putIfNotNull(jsonObject, "visible", vo.getVisible());
        putIfNotNull(jsonObject, "type", vo.getType());
        putIfNotNull(jsonObject, "logo", vo.getLogo());
        putIfNotNull(jsonObject, "channelName", vo.getChannelName());
        putIfNotNull(jsonObject, "channelId", vo.getChannelId());
        putIfNotNull(jsonObject, "creator", vo.getCreator());
        putIfNotNull(jsonObject, "creatorId", vo.getCreatorId());
        putIfNotNull(jsonObject, "nickName", vo.getNickName());
        putIfNotNull(jsonObject, "getDate", vo.getGetDate());
        putIfNotNull(jsonObject, "createTime", vo.getCreateTime());
        putIfNotNull(jsonObject, "description", vo.getDescription());
        // Rule serialization is wrapped so that a failure there is only logged. The event JSON
        // built so far is still returned, just without "eventRRule".
        try {
            EventRRule rRule = vo.getEventRRule();
            if (rRule != null) {
                JSONObject rruleObj = eventRRuleParser.toJson(rRule);
                putIfNotNull(jsonObject, "eventRRule", rruleObj);
            }
        } catch (Exception e) {
            Log.w("EventVOParser", "fail to parse eventRRule", e);
        }
        return jsonObject;
    }

    public JSONObject toBriefJson(EventVO vo) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        putIfNotNull(jsonObject, "calendarId", vo.getCalendarId());
        putIfNotNull(jsonObject, "subject", vo.getSubject());
        putIfNotNull(jsonObject, "location", vo.getLocation());
        putIfNotNull(jsonObject, "geoId", vo.getGeoId());
        // summary is written through its toString form and skipped entirely when null.
        if (vo.getSummary() != null) {
            putIfNotNull(jsonObject, "summary", vo.getSummary().toString());
        }
        putIfNotNull(jsonObject, "startTime", vo.getStartTime());
        putIfNotNull(jsonObject, "endTime", vo.getEndTime());
        putIfNotNull(jsonObject, "color", vo.getColor());
        putIfNotNull(jsonObject, "visible", vo.getVisible());
        putIfNotNull(jsonObject, "creator", vo.getCreator());
        putIfNotNull(jsonObject, "creatorId", vo.getCreatorId());
        putIfNotNull(jsonObject, "description", vo.getDescription());
        return jsonObject;
    }

}
