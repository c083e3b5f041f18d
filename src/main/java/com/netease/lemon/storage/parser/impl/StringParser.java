package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;

import com.netease.lemon.storage.parser.AbsParser;
import com.netease.lemon.storage.parser.ResponseParser;

public class StringParser extends AbsParser<String> implements ResponseParser<String> {

	@Override
	protected String parseJson(JSONObject jobject) {
		return parseData(jobject);
	}

	/**
	 * Returns the "data" value as text; other keys are ignored.
	 */
	protected String parseData(JSONObject jobject) {
		return jobject.optString("data");
	}
}
