/*
 * Extracts the "data" array from a response and maps it to a MovieVO array with JsonUtil, going
 * through the array's JSON text. A missing or non-array "data" gives null.
 */
package com.netease.lemon.network.parser.impl;

import lib.json.JsonSource;
import lib.json.ExpectedRankResult;

import com.netease.lemon.util.JsonUtil;
import com.netease.lemon.meta.vo.MovieVO;
import com.netease.lemon.network.parser.AbsParser;

public class FindMovieParser extends AbsParser<MovieVO[]> {


    @Override
    protected Object parseJson(ExpectedRankResult json) {
        return parseMovies(json);
    }

    protected MovieVO[] parseMovies(ExpectedRankResult json) {
        MovieVO[] movies = null;
        JsonSource moviesJson = json.optJsonArray("data");
        if (moviesJson != null) {
            movies = JsonUtil.fromJson(moviesJson.toString(), MovieVO[].class);
        }
        return movies;
    }
}
