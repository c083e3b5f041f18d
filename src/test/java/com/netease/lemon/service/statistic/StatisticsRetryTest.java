/*
 * Checks that a first-open upload lost while the server is down is sent after the server returns
 * and a connectivity broadcast follows.
 */
package com.netease.lemon.service.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.netease.lemon.JobTest;
import com.netease.lemon.activity.LaunchActivity;

public class StatisticsRetryTest extends JobTest {

	@Test
	public void statisticsThatCouldNotBeSentGoWhenTheNetworkComesBack() throws Exception {
		server.stop();
		Robolectric.buildActivity(LaunchActivity.class).setup();
		// A failed upload leaves nothing to poll for, so the test waits 3 seconds and then expects
		// the server to have recorded none.
		long settled = System.currentTimeMillis() + 3000;
		waitUntil("the failed first-open upload", () -> System.currentTimeMillis() > settled);
		assertTrue(server.statistics().isEmpty());

		// the statistics host is back, and so is the network
		server.start();
		// Broadcasts CONNECTIVITY_ACTION after restarting the server; the test then expects the
		// held upload to go out.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitUntil("the first-open upload", () -> FirstStartStatisticsTest.uploadWith("FIRST_OPEN") != null);
		assertEquals("true", FirstStartStatisticsTest.uploadWith("FIRST_OPEN").getString("FIRST_OPEN"));
	}
}
