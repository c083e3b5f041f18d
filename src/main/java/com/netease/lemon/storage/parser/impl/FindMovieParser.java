/*
 * Turns a response whose "data" field is a JSON array into a MovieVO array by passing the array's
 * text to GsonUtil. When "data" is missing or not an array, optJSONArray gives null and the parser
 * returns null.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONArray;
import org.json.JSONObject;

import com.netease.lemon.meta.vo.MovieVO;
import com.netease.lemon.storage.parser.AbsParser;
import com.netease.lemon.util.GsonUtil;

public class FindMovieParser extends AbsParser<MovieVO[]> {

    @Override
    protected MovieVO[] parseJson(JSONObject jsonObject) {
        return parseMovies(jsonObject);
    }

    protected MovieVO[] parseMovies(JSONObject jsonObject) {
        JSONArray jsonArr = jsonObject.optJSONArray("data");
        if (jsonArr != null) {
            return GsonUtil.fromJson(jsonArr.toString(), MovieVO[].class);
        }
        return null;
    }
}
