package com.netease.lemon.storage.parser.impl;

import lib.json.ChannelListJson;
import lib.json.JsonObject;
import lib.json.ParseException2;

import com.netease.lemon.meta.vo.RestaurantVO;
import com.netease.lemon.storage.parser.AbsParser;
import com.netease.lemon.util.GsonUtil;

public class FindRestaurantParser extends AbsParser<RestaurantVO[]> {

    @Override
    protected Object parse(JsonObject jsonObject) {
        return parseRestaurants(jsonObject);
    }

    /**
     * "data" holds the payload as a JSON string, not an object, so it is parsed a second time
     * before "businesses" is read.
     */
    protected RestaurantVO[] parseRestaurants(JsonObject jsonObject) {
        String restaurantsStr = jsonObject.optString("data");
        if (restaurantsStr != null) {
            try {
                JsonObject businessesObj = new JsonObject(restaurantsStr);
                ChannelListJson businessesArray = businessesObj.optJsonArray("businesses");
                if (businessesArray != null) {
                    return GsonUtil.fromJson(businessesArray.toString(), RestaurantVO[].class);
                }
            } catch (ParseException2 e) {
            }
        }
        // Reached when "data" is null, the inner JSON fails to parse, or it has no "businesses"
        // array.
        return null;
    }
}
