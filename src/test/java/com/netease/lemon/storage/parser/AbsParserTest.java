/*
 * Checks that CheckStatusParser, given an HTTP 200 answer whose JSON code is FAIL, throws
 * ApiException. The exception exposes the body's code, errorCode and other fields as its response
 * code, error code and target.
 */
package com.netease.lemon.storage.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.netease.lemon.exception.ApiException;
import com.netease.lemon.storage.http.HttpResponseData;
import com.netease.lemon.storage.parser.impl.CheckStatusParser;

@RunWith(RobolectricTestRunner.class)
public class AbsParserTest {

	@Test
	public void codeOtherThanOkThrowsApiException() throws Exception {
		final HttpResponseData data = new HttpResponseData();
		data.setStatusCode(200);
		data.setBody("{\"code\":\"FAIL\",\"errorCode\":\"EVENT_NOT_EXIST\",\"other\":\"event\"}".getBytes("UTF-8"));

		// The HTTP status alone does not decide success; the code field in the body does.
		ApiException e = assertThrows(ApiException.class, () -> new CheckStatusParser().parse(data));

		assertEquals("FAIL", e.getResponseCode());
		assertEquals("EVENT_NOT_EXIST", e.getErrorCode());
		assertEquals("event", e.getTarget());
	}
}
