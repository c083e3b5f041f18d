package com.netease.lemon.storage.parser.impl;

import lib.json.ChannelListJson;
import lib.json.JsonObject;

import com.netease.lemon.meta.vo.EventRRule;
import com.netease.lemon.meta.vo.Frequency;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;
import com.netease.lemon.util.StringUtil;

public class EventRRuleParser extends AbsJSONObjectParser<EventRRule> implements JSONObjectParser<EventRRule> {

	@Override
	public JsonObject toJson(EventRRule data) {
		JsonObject rrule = new JsonObject();
		// A null rule gives an empty JSON object rather than null.
		if (data != null) {
			if (data.getByDay() != null) {
				ChannelListJson jbyDay = new ChannelListJson();
				for (String item : data.getByDay()) {
					jbyDay.put(item);
				}
				super.putIfNotNull(rrule, "byDay", jbyDay);
			}
			super.putIfNotNull(rrule, "count", data.getCount());
			if (data.getFreq() != null) {
				// freq is written in its string form, which parseEventRRule feeds back to
				// Frequency.valueOf.
				super.putIfNotNull(rrule, "freq", data.getFreq().toString());
			}
			super.putIfNotNull(rrule, "interval", data.getInterval());
			super.putIfNotNull(rrule, "until", data.getUntil());
		}
		return rrule;
	}

	@Override
	public EventRRule fromJson(JsonObject jobject) {
		return parseEventRRule(jobject);
	}

	public EventRRule parseEventRRule(JsonObject jobject) {
		EventRRule rrule = new EventRRule();

		// byDay is null when absent or unreadable, not an empty list.
		rrule.setByDay(super.optStringList(jobject, "byDay",
				null));
		rrule.setCount(jobject.optInt("count"));
		String freq = jobject.optString("freq");
		// A blank freq leaves the frequency unset. A non-blank unknown value makes valueOf throw
		// IllegalArgumentException.
		if (!StringUtil.isBlank(freq))
			rrule.setFreq(Frequency.valueOf(freq));
		rrule.setInterval(jobject.optInt("interval"));
		rrule.setUntil(jobject.optString("until"));

		return rrule;
	}

}
