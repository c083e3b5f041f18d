/*
 * Sends a direct message through SendMsgRequestor as one user and checks both the message the app
 * gets back and the conversation the server shows to the receiving friend.
 */
package com.netease.lemon.storage.directmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import com.netease.lemon.meta.vo.DirectMsgVO;
import com.netease.lemon.storage.RequestorTest;

public class SendMsgRequestorTest extends RequestorTest {

	@Test
	public void aSentMessageReachesTheFriend() throws Exception {
		long friendId = server.addUser("friend@163.com", "secret1", "Friend");
		server.addUser("writer@163.com", "secret1", "Writer");
		long writerId = logIn("writer@163.com", "secret1").getId();

		Answer<DirectMsgVO> sent = new Answer<DirectMsgVO>();
		SendMsgRequestor.sendMsg(friendId, "周末见", sent);
		DirectMsgVO msg = sent.result();
		assertTrue(msg.getId() > 0);
		assertEquals("周末见", msg.getContent());
		// The sender's copy carries role 0, while the friend's conversation below labels the same
		// message RECEIVER.
		assertEquals(0, msg.getRole());
		assertEquals(friendId, msg.getParticipant().getId().longValue());

		// The conversation is fetched as the friend and keyed by the writer's id, so it shows what
		// arrived on the receiving side.
		JSONArray held = new JSONObject(server.call("friend@163.com", "/xhr/dm/getConversation.do",
				"userId", String.valueOf(writerId))).getJSONObject("data").getJSONArray("result");
		assertEquals(1, held.length());
		assertEquals("周末见", held.getJSONObject(0).getString("content"));
		assertEquals("RECEIVER", held.getJSONObject(0).getString("role"));
	}
}
