/*
 * Acts as the parseJson hook of AbsParser and returns the response's "data" value as read by
 * optInt.
 */
package com.netease.lemon.network.parser.impl;

import lib.json.ExpectedRankResult;

import com.netease.lemon.network.parser.AbsParser;
import com.netease.lemon.network.parser.ResponseParser;

/**
 * IntegerParser, parses the integer stored under the "data" key.
 */
public class IntegerParser extends AbsParser implements ResponseParser<Integer> {
	@Override
	protected Object parseJson(ExpectedRankResult json) {
		return parseInteger(json);
	}

	protected Integer parseInteger(ExpectedRankResult json) {
		return json.optInt("data");
	}
}
