/*
 * Creates an event through CreateEventRequestor as a logged-in user, then reads it back with
 * EventDetailRequestor by the returned id and calendar id, and checks that each field survives the
 * round trip.
 */
package com.netease.lemon.storage.event.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.netease.lemon.meta.po.User;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.storage.RequestorTest;

public class EventSaveTest extends RequestorTest {

	@Test
	public void aSavedEventReadsBackById() throws Exception {
		server.addUser("maker@163.com", "secret1", "Maker");
		User me = logIn("maker@163.com", "secret1");
		// The event starts one hour ahead and lasts two hours (7200000 ms), so both times lie in
		// the future.
		long start = System.currentTimeMillis() + 3600000L;
		EventVO event = new EventVO();
		event.setSubject("西湖夜跑");
		event.setLocation("断桥");
		event.setGeoId(330100);
		event.setStartTime(start);
		event.setEndTime(start + 7200000L);
		// The summary is sent as a JSON string; when it is read back, getSummary() yields an
		// object whose type field is checked below.
		event.setSummary("{\"type\":\"sport\",\"defImage\":true}");
		event.setDescription("带水");
		event.setCreatorId(me.getId());
		event.setVisible(true);
		Answer<EventVO> saved = new Answer<EventVO>();
		CreateEventRequestor.requestCreate(event, saved);
		EventVO created = saved.result();
		assertTrue(created.getId() > 0);
		assertEquals(me.getId(), created.getCreatorId());

		Answer<EventVO> read = new Answer<EventVO>();
		EventDetailRequestor.requestEvent(created.getId(), created.getCalendarId(), read);
		EventVO got = read.result();
		assertEquals(created.getId(), got.getId());
		assertEquals("西湖夜跑", got.getSubject());
		assertEquals("断桥", got.getLocation());
		assertEquals(330100, got.getGeoId());
		assertEquals(start, got.getStartTime());
		assertEquals(start + 7200000L, got.getEndTime());
		assertEquals("带水", got.getDescription());
		assertEquals("sport", got.getSummary().getString("type"));
		assertTrue(got.getVisible());
	}
}
