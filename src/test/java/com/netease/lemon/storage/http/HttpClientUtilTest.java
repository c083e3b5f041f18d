package com.netease.lemon.storage.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

/**
 * What HttpClientUtil puts on the wire. The run maps the app's hosts to the stand-in's address;
 * in its place a recorder listens there and keeps each request's query and body.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientUtilTest {

	private static HttpServer recorder;
	private static final List<String> queries = new ArrayList<String>();
	private static final List<String> bodies = new ArrayList<String>();

	@BeforeClass
	public static void startRecorder() throws Exception {
		InetSocketAddress address = new InetSocketAddress(System.getProperty("standin.address", "127.0.0.1"), 80);
		// The JVM of the previous test class may still be closing its back end on this port.
		for (long end = System.currentTimeMillis() + 120000; recorder == null;) {
			try {
				recorder = HttpServer.create(address, 0);
			} catch (BindException e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
				Thread.sleep(500);
			}
		}
		recorder.createContext("/", ex -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = ex.getRequestBody()) {
				in.transferTo(body);
			}
			queries.add(ex.getRequestURI().getRawQuery());
			bodies.add(body.toString(StandardCharsets.UTF_8));
			byte[] answer = "{\"code\":\"S_OK\"}".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, answer.length);
			ex.getResponseBody().write(answer);
			ex.close();
		});
		recorder.start();
	}

	@AfterClass
	public static void stopRecorder() {
		recorder.stop(0);
	}

	@Test
	public void mailUrlsPostAFormOtherUrlsAQueryString() {
		List<NameValuePair> params = Arrays.<NameValuePair>asList(new BasicNameValuePair("subject", "你好"),
				new BasicNameValuePair("token", "a@163.com"));
		String form = "subject=%E4%BD%A0%E5%A5%BD&token=a%40163.com";
		HttpClientUtil.sendRequest(false, "http://test.host.example/xhr/user/mFeedback.do", params, null, null,
				new ArrayList<Header>());
		HttpClientUtil.sendRequest(false, "http://rpc-test.example/xhr/user/mFeedback.do", params, null, null,
				new ArrayList<Header>());
		// the event save keeps its JSON body on a mail host, so its parameters go in the query
		HttpClientUtil.sendRequest(false, "http://www.host.example/xhr/calendar/event/save.do",
				Arrays.<NameValuePair>asList(new BasicNameValuePair("token", "a@163.com")), null,
				"{\"subject\":\"读书会\"}".toCharArray(), new ArrayList<Header>());

		assertEquals(3, bodies.size());
		assertTrue(queries.get(0) == null || queries.get(0).isEmpty());
		assertEquals(form, bodies.get(0));
		assertEquals(form, queries.get(1));
		assertEquals("", bodies.get(1));
		assertEquals("token=a%40163.com", queries.get(2));
		assertEquals("{\"subject\":\"读书会\"}", bodies.get(2));
	}
}
