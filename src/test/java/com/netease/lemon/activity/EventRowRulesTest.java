package com.netease.lemon.activity;

import static com.netease.lemon.activity.EventScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;

/**
 * Jobs 10, 12 and 15, the other parts of an event row: the picture opens full screen, the count of
 * likes opens the people who liked it, the like button likes it from the list, the title bar opens
 * the creator's page, and the detail's "more" link opens the more-detail page of a dinner.
 */
public class EventRowRulesTest extends JobTest {

	@Test
	public void theRowsPictureLikesTitleAndMoreDetail() throws Exception {
		long hostId = server.addUser("host@163.com", "secret1", "Host");
		long eventId = createEventWithPicture(server, "host@163.com", "火锅局", uploadPicture("host@163.com", Color.RED),
				"\"type\":\"dinner\",\"restaurant\":\"湖畔小馆\",\"grade\":4.5,\"price\":80,\"payment\":\"aa\"");
		for (int i = 0; i < 8; i++) {
			server.addUser("fan" + i + "@163.com", "secret1", "Fan" + i);
			server.like("fan" + i + "@163.com", eventId);
		}
		server.addUser("guest@163.com", "secret1", "Guest");
		HomeTabActivity home = signIn("guest@163.com", "secret1");
		ListView nearby = nearbyList(home);
		waitUntil("the row with its count of likes", () -> findRow(nearby, "火锅局") != null
				&& "8".equals(likeCount(findRow(nearby, "火锅局"))));

		// the picture, full screen
		findRow(nearby, "火锅局").findViewById(R.id.event_item_image).performClick();
		ImageShowerActivity picture = next(ImageShowerActivity.class);
		ImageView big = (ImageView) picture.findViewById(R.id.event_image);
		waitUntil("the picture loaded", () -> big.getDrawable() != null);
		assertTrue(picture.getIntent().getStringExtra("event_original_image_url").contains("/img/"));

		// the count of likes: who liked it
		countView(findRow(nearby, "火锅局")).performClick();
		EventLikedPersonsActivity liked = next(EventLikedPersonsActivity.class);
		assertEquals(eventId, liked.getIntent().getLongExtra("event_id", 0));
		assertEquals("8" + liked.getString(R.string.title_liked_persons),
				((TextView) liked.findViewById(R.id.action_bar_title)).getText().toString());

		// liked from the list: the row counts the guest too
		findRow(nearby, "火锅局").findViewById(R.id.btn_liked).performClick();
		waitUntil("the row counting nine", () -> "9".equals(likeCount(findRow(nearby, "火锅局"))));
		assertTrue(server.call("guest@163.com", "/xhr/calendar/event/liked-friends.do", "eventId",
				String.valueOf(eventId)).contains("Guest"));

		// the title bar: the creator's page
		findRow(nearby, "火锅局").findViewById(R.id.event_title_bar).performClick();
		PersonHomeActivity person = next(PersonHomeActivity.class);
		assertEquals(hostId, person.getIntent().getLongExtra("com.netease.lemon.USERID", 0));

		// the detail's "more" link: the dinner's restaurant
		findRow(nearby, "火锅局").findViewById(R.id.event_body).performClick();
		EventDetailActivity detail = next(EventDetailActivity.class);
		waitUntil("the event loaded", () -> detail.commentManager != null);
		View more = detail.header.itemView.findViewById(R.id.detail);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		EventMoreDetailActivity moreDetail = next(EventMoreDetailActivity.class);
		waitUntil("the restaurant shown", () -> moreDetail.findViewById(R.id.rest_intro).getVisibility() == View.VISIBLE);
		assertEquals("湖畔小馆", ((TextView) moreDetail.findViewById(R.id.rest_name)).getText().toString());
		assertEquals("火锅局", ((TextView) moreDetail.findViewById(R.id.title)).getText().toString());
	}

	/** The row's count of likes, shown when more people liked it than the avatars fit. */
	static View countView(View row) {
		ViewGroup avatars = (ViewGroup) row.findViewById(R.id.event_item_liked_persons);
		View last = avatars.getChildAt(avatars.getChildCount() - 1);
		return last instanceof TextView && last.getVisibility() == View.VISIBLE ? last : null;
	}

	static String likeCount(View row) {
		View count = countView(row);
		return count == null ? null : ((TextView) count).getText().toString();
	}
}
