/*
 * Drives an event's comment and reply flow end to end, as a user of the detail screen would. A
 * host is created on the server with an event starting a day later. The host signs in, opens the
 * event's detail from the nearby list, posts a comment, replies to it on the replies screen and
 * deletes the reply with the long-press menu. Each replies screen is closed with back, and its
 * result is then handed to the still-open detail with answer(). The comment counts are checked on
 * the detail's header, quick bar and rows, on the server, and finally on the nearby row.
 */
package com.netease.lemon.activity;

import static com.netease.lemon.activity.EventScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;

/**
 * Jobs 11 and 13: from the nearby list into an event's detail, a comment, a reply to it in the
 * replies screen and the reply deleted again; the reply count goes back to the detail, and the
 * comment count to the list.
 */
public class EventCommentTest extends JobTest {

	@Test
	public void commentReplyAndDeleteTheReply() {
		server.addUser("host@163.com", "secret1", "Host");
		// 86400000 ms is 24 hours and 7200000 ms is two hours, so the event is upcoming and lasts
		// two hours.
		long start = System.currentTimeMillis() + 86400000L;
		long eventId = server.createEvent("host@163.com", "读书会", "图书馆", 330100, start, start + 7200000L);
		HomeTabActivity home = signIn("host@163.com", "secret1");

		ListView nearby = nearbyList(home);
		waitUntil("the event in the nearby list", () -> findRow(nearby, "读书会") != null);
		// findRow builds a fresh row from the adapter rather than the laid-out one, so this click
		// reaches whatever listener the adapter set on event_body.
		findRow(nearby, "读书会").findViewById(R.id.event_body).performClick();
		EventDetailActivity detail = next(EventDetailActivity.class);
		// A non-null commentManager is the sign that the detail has loaded, and the input bar is
		// used only after it.
		waitUntil("the event loaded", () -> detail.commentManager != null);

		// an empty comment is not sent
		EditText input = (EditText) detail.inputBar.findViewById(R.id.input);
		input.setText("   ");
		detail.inputBar.findViewById(R.id.send).performClick();
		// Input of only spaces counts as empty, and the box still holding the three spaces is what
		// shows it was not sent.
		assertEquals("   ", input.getText().toString());

		input.setText("我也来");
		detail.inputBar.findViewById(R.id.send).performClick();
		ListView comments = (ListView) detail.findViewById(R.id.comment_list);
		waitUntil("the comment in the list", () -> findRow(comments, R.id.content, "我也来") != null);
		assertEquals("1", detail.header.commentCountText.getText().toString());
		assertEquals("1", ((TextView) detail.findViewById(R.id.quick_bar).findViewById(R.id.comment_count)).getText()
				.toString());
		// The comment must also be in the server's comment list for the event, not only in the
		// app's list.
		assertTrue(server.call("host@163.com", "/xhr/calendar/event/comments.do", "eventId", String.valueOf(eventId))
				.contains("我也来"));
		// The id is read from the row's view holder so that the server check after the delete can
		// ask for this comment's replies.
		long commentId = ((com.netease.lemon.adapter.CommentViewHolder2) findRow(comments, R.id.content, "我也来")
				.getTag()).commentId;

		// reply to it
		findRow(comments, R.id.content, "我也来").performClick();
		SubCommentActivity replies = next(SubCommentActivity.class);
		// commentHandler becomes non-null once the comment has loaded, and only then can the reply
		// be sent.
		waitUntil("the comment loaded", () -> replies.commentHandler != null);
		EditText replyInput = (EditText) replies.inputBar.findViewById(R.id.input);
		replyInput.setText("几点开始？");
		replies.inputBar.findViewById(R.id.send).performClick();
		ListView replyList = (ListView) replies.findViewById(R.id.comment_list);
		waitUntil("the reply in the list", () -> findRow(replyList, R.id.content, "几点开始？") != null);
		assertEquals("1", ((TextView) replies.findViewById(R.id.commentCount)).getText().toString());
		replies.onBackPressed();
		// The detail's row count changes only after the finished replies screen's result is
		// delivered here.
		answer(detail, replies);
		assertEquals("1", ((TextView) findRow(comments, R.id.content, "我也来").findViewById(R.id.commentCount))
				.getText().toString());

		// delete the reply (long press, then the menu's delete)
		findRow(comments, R.id.content, "我也来").performClick();
		SubCommentActivity again = next(SubCommentActivity.class);
		ListView againList = (ListView) again.findViewById(R.id.comment_list);
		// shownRow, not findRow, because the long press needs the row that is laid out in the
		// list.
		waitUntil("the reply listed", () -> shownRow(againList, R.id.content, "几点开始？") != null);
		deleteByMenu(shownRow(againList, R.id.content, "几点开始？"));
		waitUntil("the reply gone", () -> findRow(againList, R.id.content, "几点开始？") == null);
		assertEquals("0", ((TextView) again.findViewById(R.id.commentCount)).getText().toString());
		// Asks the server for the replies of the one comment, using its id.
		assertFalse(server.call("host@163.com", "/xhr/calendar/event/comments.do", "eventId",
				String.valueOf(eventId), "commentId", String.valueOf(commentId)).contains("几点开始？"));
		again.onBackPressed();
		answer(detail, again);
		assertEquals("0", ((TextView) findRow(comments, R.id.content, "我也来").findViewById(R.id.commentCount))
				.getText().toString());

		// back in the list, the event counts its comment
		detail.onBackPressed();
		answer(home, detail);
		// The nearby row counts the one top-level comment, so it shows 1 even though the reply was
		// added and then deleted.
		waitUntil("the row's comment count", () -> "1".equals(((TextView) findRow(nearby, "读书会")
				.findViewById(R.id.comment_count)).getText().toString()));
	}
}
