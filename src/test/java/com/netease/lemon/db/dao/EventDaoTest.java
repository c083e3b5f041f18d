/*
 * Writes a page of events through EventsProcessor and EventDao, then reads it back through
 * DefaultCursorLoader, EventDao and LemonDBProvider. signIn stores a user and makes its email the
 * session user. event builds an EventVO from JSON that spans one hour. The rows belong to the
 * signed-in email, so another user sees none.
 */
package com.netease.lemon.db.dao;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.database.Cursor;

import com.netease.lemon.db.lemon.FutureEventTempUri;
import com.netease.lemon.db.lemon.LemonDBProvider;
import com.netease.lemon.loader.DefaultCursorLoader;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.calendar.LikedFriends;
import com.netease.lemon.meta.vo.calendar.UserOutline;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.event.request.EventsProcessor;
import com.netease.lemon.storage.parser.impl.EventVOParser;
import com.netease.lemon.storage.parser.impl.UserParser;
import com.netease.lemon.util.DateUtil;

@RunWith(RobolectricTestRunner.class)
public class EventDaoTest {

	private static void signIn(String email) throws Exception {
		UserDao.getInstance().insertUser(new UserParser().parseUser(new JSONObject().put("email", email)));
		UserSession.clearUser();
		UserSession.setUserEmail(email);
	}

	private static EventVO event(long id, String subject, long start) throws Exception {
		return new EventVOParser().parseEvent(new JSONObject().put("id", id).put("calendarId", 3)
				.put("subject", subject).put("type", "CUSTOM").put("startTime", start).put("endTime", start + 3600000L));
	}

	/** A page of the home list, written as FutureEventsRequestor writes it, read as the home list reads it. */
	@Test
	public void aWrittenEventListReadsBackThroughTheProvider() throws Exception {
		signIn("me@163.com");
		long day = 86400000L;
		// Formatting and then parsing the compact date drops the time of day, so today is midnight
		// and each start below is a whole number of days after it.
		Date today = DateUtil.parseCompactDate(DateUtil.formatCompactDate(new Date()));
		Date end = new Date(today.getTime() + 7 * day);
		List<EventVO> page = new ArrayList<EventVO>();
		// The later event is added first; the read-back must be in start order, event 11 in two
		// days before event 12 in three.
		page.add(event(12, "晨跑", today.getTime() + 3 * day));
		page.add(event(11, "读书会", today.getTime() + 2 * day));
		List<EventVO> list = new EventsProcessor().buildEventList(page, DateUtil.formatCompactDate(today),
				DateUtil.formatCompactDate(end));
		EventDao.getInstance().insertEvents(list, today.getTime(), end.getTime());
		LikedFriends liked = new LikedFriends();
		liked.setTotal(5);
		liked.setCommentCount(2);
		liked.setUsers(new ArrayList<UserOutline>());
		// Gives event 12 a total of 5 and a comment count of 2; the FutureEventTempUri query below
		// reads these as praisecount and commentcount.
		EventDao.getInstance().onBatchUpdate(Collections.singletonMap(12L, liked));

		// The loader's cursor has one row per event, with its JSON in the event column;
		// getEventAt(1) must match the second row.
		Cursor rows = (Cursor) new DefaultCursorLoader(RuntimeEnvironment.getApplication()).loadInBackground();
		assertEquals(2, rows.getCount());
		rows.moveToFirst();
		EventVO first = new EventVOParser().parseEvent(new JSONObject(rows.getString(rows.getColumnIndex("event"))));
		assertEquals(11, first.getId());
		assertEquals("读书会", first.getSubject());
		// getGetDate holds the start time written for event 11.
		assertEquals(today.getTime() + 2 * day, first.getGetDate());
		assertEquals("晨跑", EventDao.getInstance().getEventAt(1).getSubject());
		rows.close();

		Cursor counts = new LemonDBProvider().query(FutureEventTempUri.CONTENT_URI, null,
				"email=? AND eventid=?", new String[] {"me@163.com", "12"}, null);
		counts.moveToFirst();
		assertEquals(5, counts.getInt(counts.getColumnIndex("praisecount")));
		assertEquals(2, counts.getInt(counts.getColumnIndex("commentcount")));
		counts.close();

		// After switching to another email, the query returns no rows.
		signIn("other@163.com");
		assertEquals(0, EventDao.getInstance().queryAll().getCount());
	}
}
