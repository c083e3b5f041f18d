package com.netease.lemon.storage.parser.impl;

import lib.json.ChannelListJson;
import lib.json.JsonObject;

import com.netease.lemon.meta.vo.CinemaVO;
import com.netease.lemon.storage.parser.AbsParser;
import com.netease.lemon.util.GsonUtil;

public class FindCinemaParser extends AbsParser<CinemaVO[]> {

    @Override
    protected Object parse(JsonObject jsonObject) {
        return parseCinemas(jsonObject);
    }

    /**
     * Maps the "data" array to CinemaVO[] through Gson. Returns null when "data" is missing or is
     * not an array.
     */
    protected CinemaVO[] parseCinemas(JsonObject jsonObject) {
        ChannelListJson jsonArr = jsonObject.optJsonArray("data");
        if (jsonArr != null) {
            return GsonUtil.fromJson(jsonArr.toString(), CinemaVO[].class);
        }
        return null;
    }
}
