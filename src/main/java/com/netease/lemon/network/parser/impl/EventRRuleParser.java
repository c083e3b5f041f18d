/*
 * Converts an event recurrence rule between JSON and EventRRule in both directions; EventVOParser
 * uses it for its nested eventRRule object. Parsing reads byDay as a string list, plus count,
 * freq, interval and until. Serializing writes the same keys back, rebuilding byDay as a
 * JsonSource array and writing freq through toString.
 */
package com.netease.lemon.network.parser.impl;

import lib.json.JsonSource;
import lib.json.ExpectedRankResult;

import com.netease.lemon.util.StringUtil;
import com.netease.lemon.meta.vo.EventRRule;
import com.netease.lemon.meta.vo.Frequency;
import com.netease.lemon.network.parser.AbsJSONObjectParser;

import java.util.List;

public class EventRRuleParser extends AbsJSONObjectParser implements com.netease.lemon.network.parser.JSONObjectParser {

    @Override
    public ExpectedRankResult serialize(Object object) {
        return serialize((EventRRule) object);
    }

    @Override
    public Object parseObject(ExpectedRankResult json) {
        return parseEventRRule(json);
    }

    public EventRRule parseEventRRule(ExpectedRankResult json){
        EventRRule eventrule = new EventRRule();
        eventrule.setByDay(getStringList(json, "byDay",(List<String>) null));
        eventrule.setCount(json.optInt("count"));
        String freq = json.optString("freq");
        // A missing or empty freq leaves the frequency unset. A non-empty name that is not a
        // Frequency constant makes valueOf throw IllegalArgumentException, and that exception is
        // not caught here.
        if (!StringUtil.isEmpty(freq)) {
            eventrule.setFreq(Frequency.valueOf(freq));
        }
        eventrule.setInterval(json.optInt("interval"));
        eventrule.setUntil(json.optString("until"));
        return eventrule;
    }

    public ExpectedRankResult serialize(EventRRule eventRRule) {
        ExpectedRankResult json = new ExpectedRankResult();
        // A null rule yields an empty JSON object rather than null.
        if (eventRRule != null) {
            if (eventRRule.getByDay() != null) {
                JsonSource jsonSource = new JsonSource();
                for (String value : eventRRule.getByDay()) {
                    jsonSource.put(value);
                }
                putIfNotNull(json, "byDay", jsonSource);
            }
            putIfNotNull(json, "count", eventRRule.getCount());
            if (eventRRule.getFreq() != null) {
                putIfNotNull(json, "freq", eventRRule.getFreq().toString());
            }
            putIfNotNull(json, "interval", eventRRule.getInterval());
            putIfNotNull(json, "until", eventRRule.getUntil());
        }
        return json;
    }
}
