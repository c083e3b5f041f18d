/*
 * Maps the whole response object, not only a "data" field, onto LikedEvents by passing its JSON
 * text to JsonUtil.fromJson.
 */
package com.netease.lemon.network.parser.impl;

import lib.json.ExpectedRankResult;

import com.netease.lemon.util.JsonUtil;
import com.netease.lemon.meta.vo.calendar.LikedEvents;
import com.netease.lemon.network.parser.AbsParser;

public class LikedEventsParser extends AbsParser {

    @Override
    protected Object parseJson(ExpectedRankResult json) {
        return parseLikedEvents(json);
    }

    protected LikedEvents parseLikedEvents(ExpectedRankResult json) {
        return JsonUtil.fromJson(json.toString(), LikedEvents.class);
    }

}
