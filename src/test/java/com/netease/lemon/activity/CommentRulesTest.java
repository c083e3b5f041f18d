/*
 * Drives the event detail through two comment deletions against the test server: one from the
 * detail's own comment list, and one from the replies screen of the comment that has a reply.
 * After each deletion the detail's header count is checked. The second deletion also checks the
 * result the replies screen hands back, the quick bar's count and what the server still lists.
 */
package com.netease.lemon.activity;

import static com.netease.lemon.activity.EventScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.widget.ListView;
import android.widget.TextView;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;

/**
 * Deleting whole comments: one from the detail's own list, one from its replies screen (which
 * tells the detail it is gone); each time the comment count of the event drops.
 */
public class CommentRulesTest extends JobTest {

	@Test
	public void deleteCommentsFromTheDetailAndFromTheReplies() {
		server.addUser("host@163.com", "secret1", "Host");
		// Start is one day ahead (86400000 ms = 24 h) and the event lasts two hours (7200000 ms),
		// so it is still upcoming when listed.
		long start = System.currentTimeMillis() + 86400000L;
		long eventId = server.createEvent("host@163.com", "茶话会", "茶馆", 330100, start, start + 7200000L);
		server.comment("host@163.com", eventId, "第一条");
		long second = server.comment("host@163.com", eventId, "第二条");
		// Only the second comment gets a reply, so its replies screen has a reply row to wait for
		// besides the comment itself.
		server.reply("host@163.com", eventId, second, null, "补充一句");
		HomeTabActivity home = signIn("host@163.com", "secret1");
		ListView nearby = nearbyList(home);
		waitUntil("the event listed", () -> findRow(nearby, "茶话会") != null);
		findRow(nearby, "茶话会").findViewById(R.id.event_body).performClick();
		EventDetailActivity detail = next(EventDetailActivity.class);
		ListView comments = (ListView) detail.findViewById(R.id.comment_list);
		waitUntil("both comments listed", () -> findRow(comments, R.id.content, "第一条") != null
				&& findRow(comments, R.id.content, "第二条") != null);
		// Scrolls to the last row on each poll because the first comment is looked for among shown
		// rows, and that shown row is what deleteByMenu is given next.
		waitUntil("the first comment scrolled to", () -> {
			comments.setSelection(comments.getCount() - 1);
			return shownRow(comments, R.id.content, "第一条") != null;
		});
		waitUntil("both comments counted", () -> "2".equals(detail.header.commentCountText.getText().toString()));

		// from the detail's list
		deleteByMenu(shownRow(comments, R.id.content, "第一条"));
		waitUntil("the first comment gone", () -> findRow(comments, R.id.content, "第一条") == null);
		assertEquals("1", detail.header.commentCountText.getText().toString());

		// from its replies screen: the comment itself
		findRow(comments, R.id.content, "第二条").performClick();
		SubCommentActivity replies = next(SubCommentActivity.class);
		// The replies screen's commentHandler is waited for along with the reply row, before the
		// header comment is deleted through its menu.
		waitUntil("the comment and its reply", () -> replies.commentHandler != null
				&& findRow((ListView) replies.findViewById(R.id.comment_list), R.id.content, "补充一句") != null);
		deleteByMenu(replies.findViewById(R.id.comment));
		waitUntil("the replies screen closed", replies::isFinishing);
		assertTrue(shadowOf(replies).getResultIntent().getBooleanExtra("com.netease.lemon.comment_deleted", false));
		// The finished replies screen's result is handed to the detail here; the row and both
		// counts are checked only after that, since the deletion happened on the other screen.
		answer(detail, replies);
		assertTrue(findRow(comments, R.id.content, "第二条") == null);
		assertEquals("0", detail.header.commentCountText.getText().toString());
		assertEquals("0", ((TextView) detail.findViewById(R.id.quick_bar).findViewById(R.id.comment_count)).getText()
				.toString());

		// Reads the server's comment list directly, so the deletions are checked beyond the UI;
		// the response is used as the failure message.
		String left = server.call("host@163.com", "/xhr/calendar/event/comments.do", "eventId", String.valueOf(eventId));
		assertFalse(left, left.contains("第一条") || left.contains("第二条"));
	}
}
