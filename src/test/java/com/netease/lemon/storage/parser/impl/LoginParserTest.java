/*
 * Checks LoginParser, which reads a login answer whose body is a status line rather than JSON. On
 * success it keeps the session cookies from the Set-Cookie headers; on a refusal it throws
 * ErrorException with the status mapped from the body.
 */
package com.netease.lemon.storage.parser.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.netease.lemon.exception.ErrorException;
import com.netease.lemon.meta.Session;
import com.netease.lemon.meta.StatusCode;
import com.netease.lemon.storage.http.HttpResponseData;

@RunWith(RobolectricTestRunner.class)
public class LoginParserTest {

	/** The login server answers 200 with a status line as body; HttpClientUtil keeps only Set-Cookie headers. */
	private static HttpResponseData answer(String body, Header... cookies) throws UnsupportedEncodingException {
		HttpResponseData data = new HttpResponseData();
		data.setStatusCode(200);
		data.setBody(body.getBytes("UTF-8"));
		// With no cookies given, the headers stay unset, which matches answers that set no cookie.
		if (cookies.length > 0) {
			data.setHeaders(cookies);
		}
		return data;
	}

	@Test
	public void successStoresSessionIdAndToken() throws Exception {
		HttpResponseData data = answer("200",
				new BasicHeader("Set-Cookie", "NTES_SESS=sid-1; Path=/; HttpOnly"),
				new BasicHeader("Set-Cookie", "TOKEN=tok-9; Path=/"));

		Session session = (Session) new LoginParser().parse(data);

		assertEquals(StatusCode.SUCCESS_200, session.getStatus());
		assertTrue(session.isLoggedIn());
		assertEquals("tok-9", session.getToken());
		// Only the name=value part of each Set-Cookie header is kept, and the parts are joined
		// with "; " in header order, so the Path and HttpOnly attributes are dropped.
		assertEquals("NTES_SESS=sid-1; TOKEN=tok-9", session.toCookieString());
	}

	@Test
	public void badPasswordCarriesItsSubCode() throws Exception {
		final LoginParser parser = new LoginParser();
		// A second line after 460 refines the status: with 417 the refusal becomes
		// TOO_MUCH_TRY_417, while 460 on its own stays BAD_PASSWORD.
		final HttpResponseData withSubCode = answer("460\r\n417");
		final HttpResponseData plain = answer("460");

		assertEquals(StatusCode.TOO_MUCH_TRY_417,
				assertThrows(ErrorException.class, () -> parser.parse(withSubCode)).getError());
		assertEquals(StatusCode.BAD_PASSWORD,
				assertThrows(ErrorException.class, () -> parser.parse(plain)).getError());
	}
}
