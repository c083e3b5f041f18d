/*
 * Takes the value under the data key of the c passed to parseJson and returns it as the String
 * result.
 */
package com.netease.lemon.network.parser.impl;

import b.b.c;

import com.netease.lemon.network.parser.AbsParser;
import com.netease.lemon.network.parser.ResponseParser;

public class StringParser extends AbsParser implements ResponseParser<String> {
	public StringParser() {
		super();
	}
	
	@Override
	protected Object parseJson(c json) {
		return parseData(json);
	}

	protected String parseData(c json) {
	    return json.p("data");
	}
}
