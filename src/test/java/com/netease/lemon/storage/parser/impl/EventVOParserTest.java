/*
 * Checks EventVOParser on answers built by Answers.answer: one full event with a nested summary
 * and creator fields, and one nearly empty event that pins the defaults the parser fills in.
 * Screens read the summary both as a JSON object and through Gson into EventSummary, so the test
 * checks both paths.
 */
package com.netease.lemon.storage.parser.impl;

import static com.netease.lemon.storage.parser.Answers.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.meta.vo.calendar.EventSummary;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.storage.http.HttpResponseData;
import com.netease.lemon.util.GsonUtil;

@RunWith(RobolectricTestRunner.class)
public class EventVOParserTest {

	@Test
	public void readsEventWithSummaryAndCreator() throws Exception {
		// answer() turns the single quotes into double quotes, which keeps this JSON readable in
		// Java source.
		HttpResponseData data = answer("{'code':'S_OK','data':{'id':501,'calendarId':7,'subject':'Film night',"
				+ "'location':'Hall 3','startTime':1400000000000,'endTime':1400007200000,'type':'Activity',"
				+ "'likedId':88,'visible':true,'creator':'amy@example.com','creatorId':42,'nickName':'Amy',"
				+ "'channelName':'Films','channelId':9,'recDates':['20140513','20140520'],"
				+ "'summary':{'type':'movie','movie':'Night Train','imgs':['http://img.example/a.jpg','http://img.example/b.jpg']}}}");

		EventVO event = (EventVO) new EventVOParser().parse(data);

		assertEquals(501L, event.getId());
		assertEquals(7L, event.getCalendarId());
		assertEquals("Film night", event.getSubject());
		assertEquals("Hall 3", event.getLocation());
		assertEquals(1400000000000L, event.getStartTime());
		assertEquals(1400007200000L, event.getEndTime());
		assertEquals(CalendarType.Activity, event.getType());
		assertEquals(88L, event.getLikedId());
		assertTrue(event.getVisible());
		assertEquals("amy@example.com", event.getCreator());
		assertEquals(42L, event.getCreatorId());
		assertEquals("Amy", event.getNickName());
		assertEquals("Films", event.getChannelName());
		// The channel id is an object Long, unlike the primitive id fields, so it is compared
		// against Long.valueOf.
		assertEquals(Long.valueOf(9L), event.getChannelId());
		assertEquals(Arrays.asList("20140513", "20140520"), event.getRecDates());
		// the nested summary object is kept as text and read back the way the screens read it
		assertEquals("movie", event.getSummary().optString("type"));
		EventSummary summary = GsonUtil.fromJson(event.getSummaryStr(), EventSummary.class);
		assertEquals("Night Train", summary.getMovie());
		assertEquals(Arrays.asList("http://img.example/a.jpg", "http://img.example/b.jpg"), summary.getImgs());
	}

	@Test
	public void absentFieldsTakeTheirDefaults() throws Exception {
		EventVO event = (EventVO) new EventVOParser().parse(answer("{'code':'S_OK','data':{'subject':'Walk'}}"));

		// Missing ids come back as -1 rather than 0, whereas likedId defaults to 0 and type to
		// CUSTOM, so the two kinds of absence differ.
		assertEquals(-1L, event.getId());
		assertEquals(-1L, event.getCalendarId());
		assertEquals(-1L, event.getCreatorId());
		assertEquals(0L, event.getLikedId());
		assertEquals(CalendarType.CUSTOM, event.getType());
		// An absent summary and absent recDates stay null, not empty, so callers must check for
		// null before using them.
		assertNull(event.getSummary());
		assertNull(event.getRecDates());
	}
}
