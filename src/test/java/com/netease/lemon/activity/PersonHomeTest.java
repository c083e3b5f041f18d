/*
 * Checks a user's homepage: following and unfollowing from it, the follower and following lists it
 * opens, and the blocks of one's own homepage, including a rebuild from saved state. Other tests
 * reuse its static helpers. rowTexts and rowWith read a ListView by building each row from its
 * adapter. homeOf waits until the started homepage shows the nickname. tap sends a down and an up
 * touch to the root view where the target is drawn.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;
import com.netease.lemon.storage.account.UserSession;

public class PersonHomeTest extends JobTest {

	/** The texts of every row the list's adapter holds, as the list would show them. */
	static List<String> rowTexts(ListView list) {
		// Rows are built from the adapter with no view to reuse, so rows outside the visible part
		// are read too; all their texts go into one flat list.
		List<String> texts = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			collectTexts(adapter.getView(i, null, list), texts);
		}
		return texts;
	}

	/** The row of the list that shows the text, built by the list's adapter. */
	static View rowWith(ListView list, String text) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// The row is a fresh view from the adapter, not the one shown, so clicking it runs the
			// row's own listener but not the list's item click.
			View row = adapter.getView(i, null, list);
			List<String> texts = new ArrayList<String>();
			collectTexts(row, texts);
			if (texts.contains(text)) {
				return row;
			}
		}
		// null when no row holds the text, which the callers' waits treat as not loaded yet.
		return null;
	}

	/**
	 * Collects depth first in child order; a view that is neither a TextView nor a ViewGroup adds
	 * nothing.
	 */
	private static void collectTexts(View view, List<String> texts) {
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** The person homepage once the profile of the named user has been shown. */
	static PersonHomeActivity homeOf(String nickName) {
		// Waits until the nickname view reads the name, so callers get the homepage with its
		// profile filled in.
		PersonHomeActivity home = next(PersonHomeActivity.class);
		waitUntil("the profile of " + nickName, () -> nickName.equals(
				((TextView) home.findViewById(R.id.nickname)).getText().toString()));
		return home;
	}

	/** A finger tap on the view where it is drawn (scrolled into sight first), as the window delivers it. */
	static void tap(View view) {
		// Asks the parents to bring the whole view into sight at once (immediate is true), then
		// idles the main looper so scrolling and layout finish before the position is read.
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		shadowOf(Looper.getMainLooper()).idle();
		int[] at = new int[2];
		// Window coordinates, because the events are sent to the root view.
		view.getLocationInWindow(at);
		// The tap lands at the centre: a 100×40 view at (20, 300) is hit at (70, 320).
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		View root = view.getRootView();
		// Both events share the down time and the up comes 50 ms later, well under the long-press
		// delay, so it counts as a tap.
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
		// Some view under the point must take the down, else nothing there handles touches; the
		// up's result is not checked.
		assertTrue("nothing takes a tap at " + x + "," + y, root.dispatchTouchEvent(down));
		root.dispatchTouchEvent(up);
		// Views post the click to the main looper on the up, so idling here runs it before tap
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Only VISIBLE counts, so INVISIBLE and GONE are both not shown; parents are not checked.
	 */
	static boolean shown(PersonHomeActivity home, int id) {
		return home.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void followAUserFromTheHomepageAndFindThemInTheLists() {
		server.addUser("alice@163.com", "secret123", "Alice");
		long bob = server.addUser("bob@163.com", "secret123", "Bob");
		HomeTabActivity tabs = signIn("alice@163.com", "secret123");

		tabs.helper.openPersonHome(bob);
		PersonHomeActivity bobHome = homeOf("Bob");
		assertTrue(shown(bobHome, R.id.follow_block));
		// tap sends real touches, so the follow button must be drawn and reachable at its spot,
		// not just have a listener.
		tap(bobHome.findViewById(R.id.follow));
		waitUntil("the followed state", () -> shown(bobHome, R.id.cancel_follow_block));
		// Bob's follower count reads 1 once the followed state shows.
		assertEquals("1", ((TextView) bobHome.findViewById(R.id.follower)).getText().toString());

		// Alice in Bob's followers
		assertTrue(bobHome.findViewById(R.id.follower_block).performClick());
		FollowerActivity followers = next(FollowerActivity.class);
		ListView followerList = (ListView) followers.findViewById(android.R.id.list);
		waitUntil("Alice among Bob's followers", () -> rowTexts(followerList).contains("Alice"));

		// Bob in Alice's following list, from the me tab's homepage
		ViewGroup options = (ViewGroup) tabs.findViewById(R.id.pi_options);
		// The first option row of the me tab opens the signed-in user's own homepage.
		assertTrue(options.getChildAt(0).performClick());
		PersonHomeActivity aliceHome = homeOf("Alice");
		assertEquals("1", ((TextView) aliceHome.findViewById(R.id.following)).getText().toString());
		assertTrue(aliceHome.findViewById(R.id.following_block).performClick());
		FollowingActivity following = next(FollowingActivity.class);
		ListView followingList = (ListView) following.findViewById(android.R.id.list);
		waitUntil("Bob in Alice's following list", () -> rowTexts(followingList).contains("Bob"));
	}

	@Test
	public void unfollowAMutualFollower() {
		long carol = server.addUser("carol@163.com", "secret123", "Carol");
		long dave = server.addUser("dave@163.com", "secret123", "Dave");
		// Each follows the other, so Dave's homepage shows the mutual-follow block.
		server.follow("carol@163.com", dave);
		server.follow("dave@163.com", carol);
		HomeTabActivity tabs = signIn("carol@163.com", "secret123");

		tabs.helper.openPersonHome(dave);
		PersonHomeActivity daveHome = homeOf("Dave");
		assertTrue(shown(daveHome, R.id.cancel_multual_follow_block));
		assertEquals("1", ((TextView) daveHome.findViewById(R.id.follower)).getText().toString());
		tap(daveHome.findViewById(R.id.cancel_multual_follow));
		waitUntil("the follow button back", () -> shown(daveHome, R.id.follow_block));
		assertFalse(shown(daveHome, R.id.cancel_multual_follow_block));
		// Dave's follower count drops from 1 to 0 after the unfollow.
		assertEquals("0", ((TextView) daveHome.findViewById(R.id.follower)).getText().toString());
	}

	@Test
	public void theHomepageBlocksOpenTheirScreens() {
		long mia = server.addUser("mia@163.com", "secret123", "Mia");
		server.addUser("ned@163.com", "secret123", "Ned");
		server.follow("ned@163.com", mia);
		HomeTabActivity tabs = signIn("mia@163.com", "secret123");
		assertTrue(((ViewGroup) tabs.findViewById(R.id.pi_options)).getChildAt(0).performClick());
		PersonHomeActivity own = homeOf("Mia");
		assertTrue(shown(own, R.id.edit_profile_block));
		// On one's own homepage the edit block shows and the follow and message block does not.
		assertFalse(shown(own, R.id.follow_message_block));

		// made again with its saved state, as after a turn: one album, not two
		ActivityController<PersonHomeActivity> turned = Robolectric.buildActivity(PersonHomeActivity.class,
				own.getIntent()).setup();
		// A second controller on the same intent is recreated from its saved state; its album
		// layout must hold one child after the rebuild.
		turned.recreate();
		assertEquals(1, ((ViewGroup) turned.get().findViewById(R.id.album_layout)).getChildCount());

		tap(own.findViewById(R.id.logo));
		PortraitShowerActivity portrait = next(PortraitShowerActivity.class);
		// The portrait screen gets the signed-in user's email md5 as its extra.
		assertEquals(UserSession.getUser().getEmailMd5(), portrait.getIntent().getStringExtra("user_email_md5"));
		tap(own.findViewById(R.id.edit_profile_block));
		next(ProfileFillActivity.class);

		// a follower's row leads to their homepage, whose message button opens the conversation
		tap(own.findViewById(R.id.follower_block));
		FollowerActivity followers = next(FollowerActivity.class);
		ListView list = (ListView) followers.findViewById(android.R.id.list);
		waitUntil("Ned among the followers", () -> rowWith(list, "Ned") != null);
		// rowWith builds the row again, so this finds the row the wait above saw.
		assertTrue(rowWith(list, "Ned").performClick());
		PersonHomeActivity nedHome = homeOf("Ned");
		tap(nedHome.findViewById(R.id.message));
		ConversationActivity chat = next(ConversationActivity.class);
		// The conversation opens for Ned's id, passed in the com.netease.lemon.USERID extra; 0 is
		// the default when it is missing.
		assertEquals(server.userId("ned@163.com").longValue(), chat.getIntent().getLongExtra("com.netease.lemon.USERID", 0));
	}
}
