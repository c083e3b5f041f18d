/*
 * Yields Boolean true for any response that AbsParser.parse lets through; a failing response
 * instead throws or yields null there, before parseJson runs.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;

import com.netease.lemon.storage.parser.AbsParser;
import com.netease.lemon.storage.parser.ResponseParser;

public class CheckStatusParser extends AbsParser<Boolean> implements ResponseParser<Boolean> {
    @Override
    protected Boolean parseJson(JSONObject jobject) {
        return checkStatus(jobject);
    }

    protected Boolean checkStatus(JSONObject jobject) {
        return true;
    }
}
