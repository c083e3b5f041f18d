/*
 * Pages through future events that match a per-user filter query, stores each processed page in
 * CalendarEventDao and reports whether a page was stored. Each key built from userId and query has
 * its own state: a date cursor in startDates, an EventsProcessor in processors and a list in
 * eventCache. fetchEvents checks the network and resets the key on refresh. It then makes sure
 * CalendarCache holds system events for the next 366 days. loadEvents then fetches from the
 * cursor, moves the cursor to the page's end date and keeps fetching while a page processes down
 * to nothing. fetchEvents is synchronized because every call shares the singleton's maps.
 */
package com.netease.lemon.storage.event.request;

import android.util.Log;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.db.dao.CalendarEventDao;
import com.netease.lemon.exception.ErrorCodeException;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.calendar.FutureEvents;
import com.netease.lemon.meta.vo.calendar.LikedFriends;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.account.CalendarCache;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.home.FilteredFutureV2Command;
import com.netease.lemon.storage.rpc.command.home.SystemEventsListCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;
import com.netease.lemon.util.DateUtil;
import com.netease.lemon.util.NetworkUtil2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilteredFutureEventsRequestor extends BaseRequestor implements
		Requestor {
	private static FilteredFutureEventsRequestor INSTANCE = new FilteredFutureEventsRequestor();
	/**
	 * Next start date per key in DateUtil's compact format; loadEvents moves it forward to each
	 * page's end date.
	 */
	private Map<String, String> startDates = new HashMap<String, String>();
	private Map<String, EventsProcessor> processors = new HashMap<String, EventsProcessor>();
	private Map<String, List<EventVO>> eventCache = new HashMap<String, List<EventVO>>();

	/**
	 * Starts a key over: an empty list, a cursor of today and a new EventsProcessor replace
	 * whatever the maps held for that key.
	 */
	private void resetCache(String key) {
		List<EventVO> el = new ArrayList<EventVO>();
		eventCache.put(key, el);
		String start = DateUtil.formatCompactDate(new Date());
		startDates.put(key, start);

		EventsProcessor proccessor = new EventsProcessor();
		processors.put(key, proccessor);
	}

	public static void request(Long userId, org.json.JSONObject query, boolean refresh, int pagesize,
			Callback<Boolean> cb) {
		FetchThread ft = new FetchThread(arrayOf(userId, query,refresh, pagesize), cb,
				INSTANCE);
		TaskExecutor.execute(ft);
	}

	/**
	 * Example: userId 7 with no query gives "7-", and with a query the JSON text follows "7-:", so
	 * one user with different filters keeps separate cursors and processors.
	 */
	private String buildKey(Long userId, org.json.JSONObject query) {
		StringBuilder builder = new StringBuilder();
		builder.append(userId);
		builder.append("-");
		if (query != null) {
			builder.append(":");
			builder.append(query.toString());
		}
		return builder.toString();
	}

	@Override
	public Object run(Object[] args) {
		return fetchEvents(args);
	}

	public synchronized Boolean fetchEvents(Object... args) {
		Long userId = (Long) getArg(args, 0, Long.class);
		org.json.JSONObject query = (org.json.JSONObject)getArg(args, 1, org.json.JSONObject.class);
		Boolean refresh = (Boolean) getArg(args, 2, Boolean.class);
		Integer pagesize = (Integer) getArg(args, 3, Integer.class);

		// Offline throws ErrorCodeException(1) rather than returning false, which here means no
		// page was stored.
		if (!NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp())) {
			throw new ErrorCodeException(1);
		}

		// Writes stay enabled through loading; loadEvents turns them off again only after it
		// stores a non-empty page.
		CalendarEventDao.setEnabled(true);

		String key = buildKey(userId, query);
		
		if (refresh) {
			// resetCache has just installed a new processor, so the clearSeenIds call below acts
			// on that fresh instance.
			resetCache(key);

			// Refresh wipes every stored calendar event, not only the rows saved under this key.
			CalendarEventDao.getInstance().clearAll();
			EventsProcessor processor = processors.get(key);
			if (processor != null) {
				processor.clearSeenIds();
			}
		}

		List<EventVO> _cur_list = eventCache.get(key);

		if (_cur_list == null) {
			_cur_list = new ArrayList<EventVO>();
			eventCache.put(key, _cur_list);
		}

		Date today = new Date();
		// The trailing l makes the last multiply long: 366*24*60*60 = 31,622,400 times 1000 gives
		// 31,622,400,000 ms, which would overflow int.
		Date yearLater = new Date(today.getTime() + 366 * 24 * 60 * 60 * 1000l);

		// System events are fetched only when CalendarCache does not already hold the whole window
		// from now to a year ahead.
		if (!CalendarCache.getInstance()
				.isRangeCached(today.getTime(), yearLater.getTime())) {
			SystemEventsListCommand sc = CommandAdapterManager
					.getAdapter(SystemEventsListCommand.class);
			List<EventVO> systemEvents = sc.excute(
					DateUtil.formatCompactDate(today),
					DateUtil.formatCompactDate(yearLater));
			CalendarCache.getInstance().setEvents(today.getTime(),
					yearLater.getTime(), systemEvents);
		}

		return loadEvents(key, userId, query, pagesize.intValue());
	}

	private Boolean loadEvents(String key, Long userId, org.json.JSONObject query, int pagesize) {
		String cursor = startDates.get(key);
		if (cursor == null) {
			cursor = DateUtil.formatCompactDate(new Date());
			startDates.put(key, cursor);
		}

		EventsProcessor processor = processors.get(key);
		if (processor == null) {
			processor = new EventsProcessor();
			processors.put(key, processor);
		}
		// A null query is sent as null rather than as an empty string.
		String q = query != null ? query.toString() : null;
		
		FilteredFutureV2Command command = CommandAdapterManager
				.getAdapter(FilteredFutureV2Command.class);
		FutureEvents result = command.excute(cursor,userId,q, pagesize);
	

		List<EventVO> events = result.getEvents();
		// A missing or empty page returns false and leaves the cursor where it was.
		if (events != null && events.size() > 0) {
				String newCursor = result.getEndDate();
				startDates.put(key, newCursor);

				long start = System.currentTimeMillis();
				List<EventVO> et2 = processor.buildEventList(events,
						result.getStartDate(), result.getEndDate());
				long end = System.currentTimeMillis();
				
				Log.i("proccessor", (end - start)+" ms,size:"+(et2 == null ? 0 : et2.size()));

			Date cacheStart = DateUtil.parseCompactDate(result.getStartDate());
			Date cacheEnd = DateUtil.parseCompactDate(result.getEndDate());
			
			// nothing left in this range after processing, continue from the new cursor
			if(et2 == null || et2.size() <= 0){
				// Each recursive call starts from the cursor saved just above, so it requests the
				// following range.
				return loadEvents(key,userId,query,pagesize);
			}
			// Rows are stored with the window's bounds and the key, tying them to this user and
			// filter.
			CalendarEventDao.getInstance().insertEvents(et2, cacheStart.getTime(), cacheEnd.getTime() ,key);

			CalendarEventDao.setEnabled(false);

			// Extra liked-friend data is applied after writes are switched off, and only when the
			// map has entries.
			Map<Long, LikedFriends> extras = result.getExtra();
			if (extras != null && extras.size() > 0) {
				CalendarEventDao.getInstance().onBatchUpdate(extras);
			}

			return true;
		} else {
			return false;
		}
	}

}
