/*
 * Turns a response whose "data" field is a JSON array into a CinemaVO array by passing the array's
 * text to GsonUtil. When "data" is missing or not an array, optJSONArray gives null and the parser
 * returns null.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONArray;
import org.json.JSONObject;

import com.netease.lemon.meta.vo.CinemaVO;
import com.netease.lemon.storage.parser.AbsParser;
import com.netease.lemon.util.GsonUtil;

public class FindCinemaParser extends AbsParser<CinemaVO[]> {

    @Override
    protected CinemaVO[] parseJson(JSONObject jsonObject) {
        return parseCinemas(jsonObject);
    }

    protected CinemaVO[] parseCinemas(JSONObject jsonObject) {
        JSONArray jsonArr = jsonObject.optJSONArray("data");
        if (jsonArr != null) {
            return GsonUtil.fromJson(jsonArr.toString(), CinemaVO[].class);
        }
        return null;
    }
}
