package com.netease.lemon.storage.parser;

import java.io.UnsupportedEncodingException;

import com.netease.lemon.storage.http.HttpResponseData;

/** Server answers for the parser tests. */
public class Answers {

	/**
	 * A 200 answer with a UTF-8 body and no Set-Cookie header, as HttpClientUtil builds it; single
	 * quotes in the text become double quotes.
	 */
	public static HttpResponseData answer(String json) throws UnsupportedEncodingException {
		HttpResponseData data = new HttpResponseData();
		data.setStatusCode(200);
		data.setBody(json.replace('\'', '"').getBytes("UTF-8"));
		return data;
	}
}
