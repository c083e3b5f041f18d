/*
 * Opens another user's homepage and checks its created and liked event counts and lists. Ivy
 * created one event and liked Jack's, so each list must hold its own title and not the other. The
 * PersonHomeTest helpers do the waiting, tapping and row reading.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.widget.ListView;
import android.widget.TextView;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;

public class PersonEventsTest extends JobTest {

	@Test
	public void openTheEventsAUserCreatedAndLiked() {
		// One day in milliseconds: 24 × 3600 × 1000 = 86400000; both events start a day ahead.
		long day = 24 * 3600 * 1000L;
		long start = System.currentTimeMillis() + day;
		server.addUser("hank@163.com", "secret123", "Hank");
		long ivy = server.addUser("ivy@163.com", "secret123", "Ivy");
		server.addUser("jack@163.com", "secret123", "Jack");
		server.createEvent("ivy@163.com", "IvysPicnic", "West Lake", 330100, start, start + 3600000);
		long concert = server.createEvent("jack@163.com", "JacksConcert", "Gym", 330100, start, start + 7200000);
		// Ivy likes Jack's concert, so it belongs in her liked list though she did not create it.
		server.like("ivy@163.com", concert);
		HomeTabActivity tabs = signIn("hank@163.com", "secret123");

		// Hank, who is signed in, opens Ivy's homepage through the home screen's helper.
		tabs.helper.openPersonHome(ivy);
		PersonHomeActivity home = PersonHomeTest.homeOf("Ivy");
		assertEquals("1", ((TextView) home.findViewById(R.id.create_event)).getText().toString());
		assertEquals("1", ((TextView) home.findViewById(R.id.interested_event)).getText().toString());

		PersonHomeTest.tap(home.findViewById(R.id.create_event_block));
		CreatedEventsListActivity created = next(CreatedEventsListActivity.class);
		ListView createdList = (ListView) created.findViewById(android.R.id.list);
		// The adapter is null until the list is filled, and rowTexts reads it without a check, so
		// it is tested first.
		waitUntil("Ivy's event", () -> createdList.getAdapter() != null
				&& PersonHomeTest.rowTexts(createdList).contains("IvysPicnic"));
		// The absence is checked only after the wait, when the list has loaded.
		assertTrue(!PersonHomeTest.rowTexts(createdList).contains("JacksConcert"));

		PersonHomeTest.tap(home.findViewById(R.id.interested_event_block));
		LikedEventsListActivity liked = next(LikedEventsListActivity.class);
		ListView likedList = (ListView) liked.findViewById(android.R.id.list);
		waitUntil("the event Ivy likes", () -> likedList.getAdapter() != null
				&& PersonHomeTest.rowTexts(likedList).contains("JacksConcert"));
		assertTrue(!PersonHomeTest.rowTexts(likedList).contains("IvysPicnic"));
	}
}
