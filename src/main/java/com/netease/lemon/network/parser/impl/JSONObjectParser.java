/*
 * Returns the nested "data" object of a response as it is. Its simple name matches the parser
 * interface, which is why the other parsers here name that interface by its full package.
 */
package com.netease.lemon.network.parser.impl;

import lib.json.ExpectedRankResult;

import com.netease.lemon.network.parser.AbsParser;
import com.netease.lemon.network.parser.ResponseParser;

public class JSONObjectParser extends AbsParser implements ResponseParser<ExpectedRankResult> {
	@Override
	protected Object parseJson(ExpectedRankResult json) {
		return parseData(json);
	}

	protected ExpectedRankResult parseData(ExpectedRankResult json) {
		return json.optJsonObject("data");
	}
}
