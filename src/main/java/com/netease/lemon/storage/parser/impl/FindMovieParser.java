package com.netease.lemon.storage.parser.impl;

import lib.json.ChannelListJson;
import lib.json.JsonObject;

import com.netease.lemon.meta.vo.MovieVO;
import com.netease.lemon.storage.parser.AbsParser;
import com.netease.lemon.util.GsonUtil;

public class FindMovieParser extends AbsParser<MovieVO[]> {

    @Override
    protected Object parse(JsonObject jsonObject) {
        return parseMovies(jsonObject);
    }

    /**
     * Maps the "data" array to MovieVO[] through Gson. Returns null when "data" is missing or is
     * not an array.
     */
    protected MovieVO[] parseMovies(JsonObject jsonObject) {
        ChannelListJson jsonArr = jsonObject.optJsonArray("data");
        if (jsonArr != null) {
            return GsonUtil.fromJson(jsonArr.toString(), MovieVO[].class);
        }
        return null;
    }
}
