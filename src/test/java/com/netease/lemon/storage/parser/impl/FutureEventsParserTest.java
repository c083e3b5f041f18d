/*
 * Checks that FutureEventsParser reads a date range, its list of events, and an extra map of
 * liked-friend details keyed by event id, down to each user's outline.
 */
package com.netease.lemon.storage.parser.impl;

import static com.netease.lemon.storage.parser.Answers.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.netease.lemon.meta.vo.UserType;
import com.netease.lemon.meta.vo.calendar.FutureEvents;
import com.netease.lemon.meta.vo.calendar.LikedFriends;
import com.netease.lemon.meta.vo.calendar.UserOutline;
import com.netease.lemon.storage.http.HttpResponseData;

@RunWith(RobolectricTestRunner.class)
public class FutureEventsParserTest {

	@Test
	public void readsEventsWithTheirLikedFriends() throws Exception {
		// Only event 501 has an entry in extra and 502 has none, so the map holds a single key and
		// a get for 502 returns null.
		HttpResponseData data = answer("{'code':'S_OK','data':{'startDate':'20140501','endDate':'20140531',"
				+ "'events':[{'id':501,'subject':'Film night'},{'id':502,'subject':'Dinner'}],"
				+ "'extra':{'501':{'total':3,'commentCount':2,'users':["
				+ "{'id':11,'nickName':'Bo','male':true,'userType':'COMMON'},{'id':12,'nickName':'Cy'}]}}}}");

		FutureEvents future = (FutureEvents) new FutureEventsParser().parse(data);

		assertEquals("20140501", future.getStartDate());
		assertEquals("20140531", future.getEndDate());
		assertEquals(2, future.getEvents().size());
		assertEquals(501L, future.getEvents().get(0).getId());
		assertEquals("Dinner", future.getEvents().get(1).getSubject());
		// liked friends are keyed by event id
		Map<Long, LikedFriends> extra = future.getExtra();
		assertEquals(1, extra.size());
		LikedFriends liked = extra.get(501L);
		assertEquals(3, liked.getTotal());
		assertEquals(2, liked.getCommentCount());
		List<UserOutline> users = liked.getUsers();
		assertEquals(2, users.size());
		assertEquals(Long.valueOf(11L), users.get(0).getId());
		assertEquals("Bo", users.get(0).getNickName());
		// Cy's entry leaves out male and userType, so those fields are checked only on Bo.
		assertTrue(users.get(0).getMale());
		assertEquals(UserType.COMMON, users.get(0).getUserType());
		assertEquals("Cy", users.get(1).getNickName());
	}
}
