/*
 * Reads the integer under "data" from a parsed response body.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;

import com.netease.lemon.storage.parser.AbsParser;
import com.netease.lemon.storage.parser.ResponseParser;

public class IntegerParser extends AbsParser<Integer> implements ResponseParser<Integer> {

    @Override
    protected Integer parseJson(JSONObject jsonObject) {
        return parseInteger(jsonObject);
    }

    protected Integer parseInteger(JSONObject jsonObject) {
        // optInt gives 0 when "data" is missing or not numeric, so a 0 result cannot be told apart
        // from an absent value.
        return jsonObject.optInt("data");
    }

}
