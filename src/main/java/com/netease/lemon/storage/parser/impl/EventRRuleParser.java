/*
 * Converts recurrence rules in both directions: toJson writes only the fields that are set, and
 * fromJson reads them back through parseEventRRule. byDay may arrive as an array or as array text,
 * and freq becomes a Frequency constant by name.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.netease.lemon.meta.vo.EventRRule;
import com.netease.lemon.meta.vo.Frequency;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;
import com.netease.lemon.util.StringUtil;

public class EventRRuleParser extends AbsJSONObjectParser<EventRRule> implements JSONObjectParser<EventRRule> {

	@Override
	public JSONObject toJson(EventRRule data) throws JSONException {
		JSONObject rrule = new JSONObject();
		// A null rule gives an empty object rather than an exception.
		if (data != null) {
			if (data.getByDay() != null) {
				JSONArray jbyDay = new JSONArray();
				for (String item : data.getByDay()) {
					jbyDay.put(item);
				}
				super.putIfNotNull(rrule, "byDay", jbyDay);
			}
			super.putIfNotNull(rrule, "count", data.getCount());
			if (data.getFreq() != null) {
				super.putIfNotNull(rrule, "freq", data.getFreq().toString());
			}
			super.putIfNotNull(rrule, "interval", data.getInterval());
			super.putIfNotNull(rrule, "until", data.getUntil());
		}
		return rrule;
	}

	@Override
	public EventRRule fromJson(JSONObject jobject) {
		return parseEventRRule(jobject);
	}

	public EventRRule parseEventRRule(JSONObject jobject) {
		EventRRule rrule = new EventRRule();

		// byDay is null when the key is missing or cannot be read as a string list.
		rrule.setByDay(super.optStringList(jobject, "byDay",
				null));
		rrule.setCount(jobject.optInt("count"));
		String freq = jobject.optString("freq");
		// A blank freq leaves freq unset. A non-blank name with no matching Frequency constant
		// throws IllegalArgumentException, which parseJson does not catch.
		if (!StringUtil.isBlank(freq))
			rrule.setFreq(Frequency.valueOf(freq));
		rrule.setInterval(jobject.optInt("interval"));
		rrule.setUntil(jobject.optString("until"));

		return rrule;
	}

}
