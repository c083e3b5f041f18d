package com.netease.lemon.activity;

import static com.netease.lemon.activity.EventScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;

/**
 * Jobs 11 and 14: liking an event in its detail adds the user to the liked persons, whose count
 * opens the list of people who liked it; that list filters by gender; unliking takes the user out.
 */
public class EventLikeTest extends JobTest {

	@Test
	public void likeSeeTheLikedPersonsFilterThemAndUnlike() {
		server.addUser("host@163.com", "secret1", "Host");
		long start = System.currentTimeMillis() + 86400000L;
		long eventId = server.createEvent("host@163.com", "羽毛球", "体育馆", 330100, start, start + 7200000L);
		for (int i = 0; i < 7; i++) {
			String email = "fan" + i + "@163.com";
			server.addUser(email, "secret1", "Fan" + i);
			server.call(email, "/xhr/profile/fill.do", "name", "Fan" + i, "male", String.valueOf(i < 3));
			server.like(email, eventId);
		}
		server.addUser("guest@163.com", "secret1", "Guest");
		server.call("guest@163.com", "/xhr/profile/fill.do", "name", "Guest", "male", "true", "cityId", "330100");
		HomeTabActivity home = signIn("guest@163.com", "secret1");

		ListView nearby = nearbyList(home);
		waitUntil("the event in the nearby list", () -> findRow(nearby, "羽毛球") != null);
		findRow(nearby, "羽毛球").findViewById(R.id.event_body).performClick();
		EventDetailActivity detail = next(EventDetailActivity.class);
		waitUntil("the event loaded", () -> detail.commentManager != null);
		assertEquals("dislike", detail.header.likedIcon.getTag());
		assertFalse(detail.inputBar.isEnabled());
		waitUntil("seven liked persons", () -> detail.header.likedPersonsLayout.getChildCount() == 7);

		// like: the eighth liker does not fit the row, which then ends with the count
		detail.header.likedIcon.performClick();
		waitUntil("the like", () -> "like".equals(detail.header.likedIcon.getTag()));
		assertTrue(detail.inputBar.isEnabled());
		waitUntil("the liked count", () -> lastText(detail.header.likedPersonsLayout, "8") != null);
		assertTrue(server.call("guest@163.com", "/xhr/calendar/event/liked-friends.do", "eventId",
				String.valueOf(eventId)).contains("Guest"));

		lastText(detail.header.likedPersonsLayout, "8").performClick();
		EventLikedPersonsActivity liked = next(EventLikedPersonsActivity.class);
		TextView title = (TextView) liked.findViewById(R.id.action_bar_title);
		String label = liked.getString(R.string.title_liked_persons);
		assertEquals("8" + label, title.getText().toString());
		ListView people = (ListView) liked.findViewById(android.R.id.list);
		waitUntil("eight people listed", () -> rows(people) == 8);
		assertTrue(findRow(people, R.id.nickname, "Guest") != null);

		// only the men: Fan0..Fan2 and the guest
		liked.findViewById(R.id.action_bar_person_filter).performClick();
		((ViewGroup) liked.filterPopup.getContentView()).getChildAt(2).performClick();
		waitUntil("four men listed", () -> rows(people) == 4);
		assertEquals("4" + label, title.getText().toString());
		assertTrue(findRow(people, R.id.nickname, "Fan0") != null);
		assertTrue(findRow(people, R.id.nickname, "Fan3") == null);
		assertFalse(liked.filterPopup.isShowing());

		// a filter picked while the last one still loads: all, then at once only the women
		liked.findViewById(R.id.action_bar_person_filter).performClick();
		((ViewGroup) liked.filterPopup.getContentView()).getChildAt(0).performClick();
		liked.findViewById(R.id.action_bar_person_filter).performClick();
		((ViewGroup) liked.filterPopup.getContentView()).getChildAt(4).performClick();
		waitUntil("the four women listed", () -> rows(people) == 4 && findRow(people, R.id.nickname, "Fan3") != null
				&& findRow(people, R.id.nickname, "Fan0") == null);

		// unlike: back to seven and no count
		detail.header.likedIcon.performClick();
		waitUntil("the unlike", () -> "dislike".equals(detail.header.likedIcon.getTag()));
		assertFalse(detail.inputBar.isEnabled());
		waitUntil("seven liked persons again", () -> detail.header.likedPersonsLayout.getChildCount() == 7
				&& lastText(detail.header.likedPersonsLayout, "8") == null);
		assertFalse(server.call("guest@163.com", "/xhr/calendar/event/liked-friends.do", "eventId",
				String.valueOf(eventId)).contains("Guest"));
	}

	/** The row's last child when it is a text showing the given count, or null. */
	static View lastText(ViewGroup row, String count) {
		View last = row.getChildCount() == 0 ? null : row.getChildAt(row.getChildCount() - 1);
		return last instanceof TextView && count.equals(((TextView) last).getText().toString()) ? last : null;
	}
}
