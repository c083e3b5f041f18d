/*
 * Checks the statistics uploads of a first start. uploadWith scans every upload the server
 * recorded and keeps the last JSON holding the key, and uploadsWith counts them. The test uses
 * them to show that FIRST_OPEN goes out at launch and device details only after checkDataToSend,
 * and that neither is sent again on a later start.
 */
package com.netease.lemon.service.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import android.os.Build;

import com.netease.lemon.JobTest;
import com.netease.lemon.activity.LaunchActivity;

public class FirstStartStatisticsTest extends JobTest {

	/** The last statistics upload that carries the key, or null. */
	static JSONObject uploadWith(String key) throws Exception {
		JSONObject found = null;
		for (String data : server.statistics()) {
			JSONObject o = new JSONObject(data);
			if (o.has(key)) {
				found = o;
			}
		}
		return found;
	}

	static int uploadsWith(String key) throws Exception {
		int n = 0;
		for (String data : server.statistics()) {
			if (new JSONObject(data).has(key)) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void theStatisticsOfAFirstStartReachTheStatisticsHost() throws Exception {
		Robolectric.buildActivity(LaunchActivity.class).setup();
		waitUntil("the first-open upload", () -> uploadWith("FIRST_OPEN") != null);
		JSONObject first = uploadWith("FIRST_OPEN");
		assertEquals("true", first.getString("FIRST_OPEN"));
		assertEquals("android", first.getString("os"));
		String uuid = first.getString("uuid");
		// the device details of the first start wait for the hourly check
		assertNull(uploadWith("PHONE_TYPE"));

		// Runs the check that sends the held device details, which must carry the same uuid as the
		// first-open upload.
		StatisticService.checkDataToSend();
		waitUntil("the device details", () -> uploadWith("PHONE_TYPE") != null);
		JSONObject details = uploadWith("PHONE_TYPE");
		assertEquals(Build.MODEL, details.getString("PHONE_TYPE"));
		assertEquals(Build.VERSION.RELEASE, details.getString("OS_VERSION"));
		assertNotNull(details.optString("APP_VERSION", null));
		assertEquals(uuid, details.getString("uuid"));

		// a later start is no first start
		Robolectric.buildActivity(LaunchActivity.class).setup();
		StatisticService.checkDataToSend();
		// Nothing new should arrive, so there is nothing to poll for: the test waits a fixed 1.5
		// seconds, then expects each key exactly once.
		long settled = System.currentTimeMillis() + 1500;
		waitUntil("the check after the second start", () -> System.currentTimeMillis() > settled);
		assertEquals(1, uploadsWith("FIRST_OPEN"));
		assertEquals(1, uploadsWith("PHONE_TYPE"));
	}
}
