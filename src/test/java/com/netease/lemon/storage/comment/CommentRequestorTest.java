/*
 * Exercises CommentRequestor against the test server. An owner creates an event, a second user
 * logs in and posts a top-level comment and then a reply, and the test reads the event's comments
 * back as the owner to see what the server stored.
 */
package com.netease.lemon.storage.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import com.netease.lemon.meta.po.User;
import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.storage.RequestorTest;

public class CommentRequestorTest extends RequestorTest {

	@Test
	public void aCommentAndAReplyReachTheEvent() throws Exception {
		server.addUser("owner@163.com", "secret1", "Owner");
		server.addUser("guest@163.com", "secret1", "Guest");
		long start = System.currentTimeMillis() + 3600000L;
		long eventId = server.createEvent("owner@163.com", "读书会", "图书馆", 330100, start, start + 3600000L);
		// The calendar id comes from the server's own event record because addComment needs it
		// alongside the event id.
		long calendarId = new JSONObject(server.call("owner@163.com", "/xhr/calendar/event/get.do",
				"id", String.valueOf(eventId))).getJSONObject("data").getLong("calendarId");
		User me = logIn("guest@163.com", "secret1");

		// as the event screen sends a comment: no parent, no answered comment
		Answer<CommentVO> sent = new Answer<CommentVO>();
		CommentRequestor.addComment(null, eventId, calendarId, null, "我来", sent);
		CommentVO top = sent.result();
		assertTrue(top.getId() > 0);
		assertEquals(me.getId(), top.getUserId());
		assertEquals("我来", top.getContent());
		assertEquals(0, top.getParentId());

		// as the comment screen answers it
		Answer<CommentVO> answered = new Answer<CommentVO>();
		CommentRequestor.addComment(top.getId(), eventId, calendarId, null, "几点", answered);
		assertEquals(top.getId(), answered.result().getParentId());

		JSONObject held = new JSONObject(server.call("owner@163.com", "/xhr/calendar/event/comments.do",
				"eventId", String.valueOf(eventId))).getJSONObject("data");
		// The listing holds one entry, the top-level comment, although a reply was also sent, so
		// the test expects replies not to appear at this level.
		assertEquals(1, held.getJSONArray("result").length());
		assertEquals("我来", held.getJSONArray("result").getJSONObject(0).getString("content"));
	}
}
