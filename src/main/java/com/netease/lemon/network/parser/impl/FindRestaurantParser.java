/*
 * Parses restaurant results whose "data" field holds JSON inside a string. That string is parsed
 * again, and its "businesses" array is mapped to RestaurantVO[] through JsonUtil. The result is
 * null when the array is missing or the string is not valid JSON.
 */
package com.netease.lemon.network.parser.impl;

import lib.json.JsonSource;
import lib.json.ParseException;
import lib.json.ExpectedRankResult;

import com.netease.lemon.util.JsonUtil;
import com.netease.lemon.meta.vo.RestaurantVO;
import com.netease.lemon.network.parser.AbsParser;

public class FindRestaurantParser extends AbsParser<RestaurantVO[]> {


    @Override
    protected Object parseJson(ExpectedRankResult json) {
        return parseRestaurants(json);
    }

    protected RestaurantVO[] parseRestaurants(ExpectedRankResult json) {
        RestaurantVO[] restaurants = null;
        String dataStr = json.optString("data");
        if (dataStr != null) {
            try {
                // "data" arrives as a string rather than a nested object, so it needs its own
                // parse here.
                ExpectedRankResult bjson = new ExpectedRankResult(dataStr);
                JsonSource arr = bjson.optJsonArray("businesses");
                if (arr != null) {
                    restaurants = JsonUtil.fromJson(arr.toString(), RestaurantVO[].class);
                }
            } catch (ParseException pe) {
                // "data" is not valid JSON: no restaurants
            }
        }
        return restaurants;
    }
}
