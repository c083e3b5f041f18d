/*
 * Turns a statistic response into a Boolean by comparing its UTF-8 body with the exact text "200
 * OK".
 */
package com.netease.lemon.storage.parser.impl;

import android.util.Log;

import com.netease.lemon.storage.http.HttpResponseData;
import com.netease.lemon.storage.parser.ResponseParser;

import java.io.UnsupportedEncodingException;

/**
 * The statistic server answers plain text, not JSON: only "200 OK" means success.
 */
public class StatisticParser implements ResponseParser<Boolean> {

	@Override
	public Boolean parse(HttpResponseData httpResponseData) {
		return parseStatistic(httpResponseData);
	}

	public Boolean parseStatistic(HttpResponseData httpResponseData) {
		if (httpResponseData == null) {
			return false;
		}
		String body = null;
		try {
			// If decoding fails, body stays null, and calling equals on the constant then gives
			// false instead of throwing.
			body = httpResponseData.getBodyAsString("UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.w("StatisticParser", "fail to get body", e);
		}
		// The match is exact, so a trailing newline or different case gives false.
		return "200 OK".equals(body);
	}
}
