/*
 * Extracts the "data" array from a response and maps it to a CinemaVO array with JsonUtil by
 * round-tripping the array through its JSON text. When "data" is absent or not an array, the
 * result is null.
 */
package com.netease.lemon.network.parser.impl;

import lib.json.JsonSource;
import lib.json.ExpectedRankResult;

import com.netease.lemon.util.JsonUtil;
import com.netease.lemon.meta.vo.CinemaVO;
import com.netease.lemon.network.parser.AbsParser;

public class FindCinemaParser extends AbsParser<CinemaVO[]> {


    @Override
    protected Object parseJson(ExpectedRankResult json) {
        return parseCinemas(json);
    }

    protected CinemaVO[] parseCinemas(ExpectedRankResult json) {
        CinemaVO[] cinemas = null;
        JsonSource cinemasJson = json.optJsonArray("data");
        if (cinemasJson != null) {
            cinemas = JsonUtil.fromJson(cinemasJson.toString(), CinemaVO[].class);
        }
        return cinemas;
    }
}
