package com.netease.lemon.storage.parser.impl;

import lib.json.JsonObject;

import com.netease.lemon.storage.parser.AbsParser;
import com.netease.lemon.storage.parser.ResponseParser;

public class IntegerParser extends AbsParser implements ResponseParser<Integer> {

    @Override
    protected Object parse(JsonObject jsonObject) {
        return parseInteger(jsonObject);
    }

    /**
     * Reads "data" as an int. A missing or non-numeric value gives optInt's default rather than an
     * error.
     */
    protected Integer parseInteger(JsonObject jsonObject) {
        return jsonObject.optInt("data");
    }

}
