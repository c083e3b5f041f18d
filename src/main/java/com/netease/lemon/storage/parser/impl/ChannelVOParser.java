/*
 * Converts channels between ChannelVO and JSON in both directions: toJson writes the keys that
 * parseChannelVO reads back. fromJson, which the base class calls on the response's data object,
 * delegates to parseChannelVO. Missing scalar fields parse as 0, false or an empty string, while a
 * missing or unknown type turns into a JSONException.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.lemon.meta.vo.ChannelCounts;
import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

public class ChannelVOParser extends AbsJSONObjectParser<ChannelVO> implements JSONObjectParser<ChannelVO> {
    /**
     * Writes counts only when the channel has them; the empty object built otherwise is dropped. A
     * null channel makes the first getter call throw.
     */
    @Override
    public JSONObject toJson(ChannelVO channel) throws JSONException {
        JSONObject jsonChannel = new JSONObject();
        jsonChannel.put("id", channel.getId());
        jsonChannel.put("name", channel.getName());
        jsonChannel.put("logo", channel.getLogo());
        jsonChannel.put("summary", channel.getSummary());
        jsonChannel.put("system", channel.isSystem());
        jsonChannel.put("display", channel.isDisplay());
        jsonChannel.put("followed", channel.isFollowed());
        jsonChannel.put("filter", channel.getFilter());
        jsonChannel.put("calendarId", channel.getCalendarId());
        // A null type leaves the type key out.
        jsonChannel.put("type", channel.getType() == null ? null : channel.getType().toString());
        jsonChannel.put("seq", channel.getSeq());
        ChannelCounts counts = channel.getCounts();
        JSONObject jsonCounts = new JSONObject();
        if (counts != null) {
            jsonCounts.put("followCount", counts.getFollowCount());
            jsonCounts.put("visibleEventCount", counts.getVisibleEventCount());
            jsonCounts.put("likedCount", counts.getLikedCount());
            jsonChannel.put("counts", jsonCounts);
        }
        return jsonChannel;
    }

    /**
     * Reads the flat fields first, then type, then counts; the type lookup is the one step that
     * can reject the channel.
     */
    public ChannelVO parseChannelVO(JSONObject jsonChannel) throws JSONException {
        ChannelVO channel = new ChannelVO();
        channel.setId(jsonChannel.optLong("id"));
        channel.setName(jsonChannel.optString("name"));
        channel.setLogo(jsonChannel.optString("logo"));
        channel.setSummary(jsonChannel.optString("summary"));
        channel.setSystem(jsonChannel.optBoolean("system"));
        channel.setDisplay(jsonChannel.optBoolean("display"));
        channel.setFollowed(jsonChannel.optBoolean("followed"));
        channel.setFilter(jsonChannel.optString("filter"));
        channel.setCalendarId(jsonChannel.optLong("calendarId"));
        // Both calendarId setters receive the same calendarId value.
        channel.setCalendarId_(jsonChannel.optLong("calendarId"));
        // A missing or unknown type drops this channel: a list parser skips an entry that throws
        // JSONException and keeps the others, so callers never see a null type.
        try {
            channel.setType(CalendarType.valueOf(jsonChannel.optString("type")));
        } catch (IllegalArgumentException e) {
            throw new JSONException("unknown channel type: " + jsonChannel.optString("type"));
        }
        channel.setSeq(jsonChannel.optInt("seq"));
        // Keeps the whole input object as text, including keys this parser does not map.
        channel.setJson(jsonChannel.toString());
        // Counts are always set: without a counts object the channel gets a new ChannelCounts with
        // no values read into it.
        ChannelCounts counts = new ChannelCounts();
        JSONObject json = jsonChannel.optJSONObject("counts");
        if (json != null) {
            counts.setFollowCount(json.optInt("followCount"));
            counts.setVisibleEventCount(json.optInt("visibleEventCount"));
            counts.setLikedCount(json.optInt("likedCount"));
        }
        channel.setCounts(counts);

        return channel;
    }

    /**
     * Its JSONException reaches AbsJSONObjectParser.parseJson, which logs it and returns null.
     */
    @Override
    public ChannelVO fromJson(JSONObject jsonObject) throws JSONException {
        return parseChannelVO(jsonObject);
    }
}
