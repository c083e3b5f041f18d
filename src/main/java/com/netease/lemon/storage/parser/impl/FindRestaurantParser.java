/*
 * Reads restaurant results nested one level down: "data" holds an object whose "businesses" array
 * is bound to RestaurantVO[] through GsonUtil.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONException;

import com.netease.lemon.meta.vo.RestaurantVO;
import com.netease.lemon.storage.parser.AbsParser;
import com.netease.lemon.util.GsonUtil;

public class FindRestaurantParser extends AbsParser<RestaurantVO[]> {

    @Override
    protected RestaurantVO[] parseJson(JSONObject jsonObject) {
        return parseRestaurants(jsonObject);
    }

    protected RestaurantVO[] parseRestaurants(JSONObject jsonObject) {
        // optString returns the text of "data" whether it is a JSON string or an embedded object,
        // so both forms reach the JSONObject constructor below.
        String restaurantsStr = jsonObject.optString("data");
        if (restaurantsStr != null) {
            try {
                JSONObject businessesObj = new JSONObject(restaurantsStr);
                JSONArray businessesArray = businessesObj.optJSONArray("businesses");
                if (businessesArray != null) {
                    return GsonUtil.fromJson(businessesArray.toString(), RestaurantVO[].class);
                }
            } catch (JSONException e) {
            }
        }
        // Invalid JSON in "data", or no "businesses" array, ends here with null.
        return null;
    }
}
