package com.netease.lemon.storage.e.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import com.netease.lemon.meta.vo.FollowingVO;
import com.netease.lemon.storage.RequestorTest;

public class FollowRequestorTest extends RequestorTest {

	@Test
	public void followingAUserShowsInTheirFollowers() throws Exception {
		long starId = server.addUser("star@163.com", "secret1", "Star");
		server.addUser("fan@163.com", "secret1", "Fan");
		long fanId = logIn("fan@163.com", "secret1").getId();

		Answer<FollowingVO> followed = new Answer<FollowingVO>();
		FollowRequestor.loadFollow(starId, followed);
		FollowingVO vo = followed.result();
		assertTrue(vo.getId() > 0);
		assertEquals(starId, vo.getFollowing().getId());
		assertEquals("Star", vo.getFollowing().getNickName());

		JSONArray followers = new JSONObject(server.call("star@163.com", "/xhr/relation/follower.do", "userId", String.valueOf(starId)))
				.getJSONObject("data").getJSONArray("result");
		assertEquals(1, followers.length());
		assertEquals(fanId, followers.getJSONObject(0).getJSONObject("follower").getLong("id"));
	}
}
