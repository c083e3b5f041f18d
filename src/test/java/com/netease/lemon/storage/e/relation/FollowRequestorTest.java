/*
 * Checks following through the requestors. One test follows a user and reads that user's follower
 * list back from the server. The other fills per-user following caches online, turns the network
 * off, and checks that an offline load leaves the requested user's cached rows separate from
 * another user's.
 */
package com.netease.lemon.storage.e.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import com.netease.lemon.db.dao.UserDetailDao;
import com.netease.lemon.meta.vo.CursorResult;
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

	@Test
	public void offlineEachUsersFollowingListComesFromTheirOwnCache() {
		long ann = server.addUser("ann@163.com", "secret1", "Ann");
		long ben = server.addUser("ben@163.com", "secret1", "Ben");
		server.follow("ann@163.com", ben);
		server.follow("ben@163.com", ann);
		server.follow("ben@163.com", server.addUser("cid@163.com", "secret1", "Cid"));
		logIn("ann@163.com", "secret1");
		// Loading both lists online stores each user's followees in UserDetailDao under that
		// user's id. Ben follows ann and cid, which gives the count of 2 below.
		for (long user : new long[] { ann, ben }) {
			Answer<CursorResult> online = new Answer<CursorResult>();
			FollowingListRequestor.loadFollowingList(user, null, 0, 20, online);
			online.result();
		}
		assertEquals(2, UserDetailDao.getInstance().countDetails("FOLLOWING", String.valueOf(ben)));

		// With the network off, the load for ann is answered offline, and ann's cached rows must
		// still count 1 (only ben) rather than picking up ben's two entries.
		setNetwork(false);
		Answer<CursorResult> offline = new Answer<CursorResult>();
		FollowingListRequestor.loadFollowingList(ann, null, 0, 20, offline);
		offline.result();
		assertEquals(1, UserDetailDao.getInstance().countDetails("FOLLOWING", String.valueOf(ann)));
	}
}
