package com.netease.lemon.storage.parser.impl;

import lib.json.JsonObject;

import com.netease.lemon.storage.parser.AbsParser;
import com.netease.lemon.storage.parser.ResponseParser;

public class CheckStatusParser extends AbsParser<Boolean> implements ResponseParser<Boolean> {
    @Override
    protected Boolean parseJson(JsonObject jobject) {
        return checkStatus(jobject);
    }

    /**
     * Always true. Failures surface earlier in parse, as an exception or a null result.
     */
    protected Boolean checkStatus(JsonObject jobject) {
        return true;
    }
}
