/*
 * Pages through the user's future events from a date cursor, stores each processed page in
 * EventDao and returns whether a non-empty page arrived. The singleton keeps one cursor and one
 * EventsProcessor across calls. refresh restarts both from today, and every other call continues
 * from the last page's end date. fetchFutureEvents is synchronized because every FetchThread on
 * INSTANCE shares that state.
 */
package com.netease.lemon.storage.event.request;

import com.netease.lemon.app.SessionStore;
import com.netease.lemon.db.dao.EventDao;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.calendar.FutureEvents;
import com.netease.lemon.meta.vo.calendar.LikedFriends;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.account.CalendarCache;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.home.FutureV2Command;
import com.netease.lemon.storage.rpc.command.home.SystemEventsListCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;
import com.netease.lemon.util.DateUtil;
import com.netease.lemon.util.NetworkUtil2;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class FutureEventsRequestor extends BaseRequestor implements Requestor {
	private static FutureEventsRequestor INSTANCE = new FutureEventsRequestor();
	/**
	 * Both fields stay null until reset runs, so the first call must pass refresh=true or a
	 * non-empty page reaches buildEventList with no processor.
	 */
	private String cursor = null;
	private EventsProcessor processor = null;

	private void reset() {
		cursor = DateUtil.formatCompactDate(new Date());
		processor = new EventsProcessor();
	}

	public static void request(boolean refresh, int pagesize,
			Callback<Boolean> cb) {
		FetchThread ft = new FetchThread(arrayOf(refresh, pagesize), cb,
				INSTANCE);
		TaskExecutor.execute(ft);
	}

	@Override
	public Object run(Object[] args) {
		return fetchFutureEvents(args);
	}

	public synchronized Boolean fetchFutureEvents(Object... args) {
		boolean refresh = (Boolean) getArg(args, 0, Boolean.class);
		int pageSize = (Integer) getArg(args, 1, Integer.class);

		// Offline returns true without touching the cursor or the stored events.
		if (!NetworkUtil2.isNetworkAvailable()) {
			return true;
		}

		if (refresh) {
			reset();
		}

		FutureV2Command c = CommandAdapterManager
				.getAdapter(FutureV2Command.class);
		FutureEvents result = c.excute(cursor,pageSize);

		// The flag is stored for every response, including one with no events.
		SessionStore.getInstance().put("not_following_anything", Boolean.valueOf(result.isNotFollowAnything()));
		List<EventVO> events = result.getEvents();

		if (events != null && events.size() > 0) {

			String newCursor = result.getEndDate();

			cursor = newCursor;

			List<EventVO> res = processor.buildEventList(events,
					result.getStartDate(), result.getEndDate());

			Date cacheStart = DateUtil.parseCompactDate(result.getStartDate());
			Date cacheEnd = DateUtil.parseCompactDate(result.getEndDate());
			
			EventDao.setEnabled(true);

			// Old rows are cleared only once a non-empty page is ready, so earlier data stays
			// stored until replacements are written.
			if (refresh) {
				EventDao.getInstance().clearAll();
			}

			EventDao.getInstance().insertEvents(res, cacheStart.getTime(),
					cacheEnd.getTime());

			Date today = new Date();

			// 366*24*60*60 = 31,622,400, and the long literal 1000l makes the product
			// 31,622,400,000 ms without int overflow.
			Date yearLater = new Date(today.getTime()
					+ 366 * 24 * 60 * 60 * 1000l);

			if (!CalendarCache.getInstance().isRangeCached(today.getTime(),
					yearLater.getTime())) {
				SystemEventsListCommand sc = CommandAdapterManager
						.getAdapter(SystemEventsListCommand.class);
				List<EventVO> systemEvents = sc.excute(
						DateUtil.formatCompactDate(today),
						DateUtil.formatCompactDate(yearLater));

				CalendarCache.getInstance().setEvents(today.getTime(),
						yearLater.getTime(), systemEvents);
			}

			// Writes are switched off before the liked-friend extras are applied through
			// onBatchUpdate.
			EventDao.setEnabled(false);

			Map<Long, LikedFriends> extras = result.getExtra();
			if (extras != null && extras.size() > 0) {
				EventDao.getInstance().onBatchUpdate(extras);
			}

			return true;
		} else {
			if (refresh) {
				// An empty refresh still clears the stored events, so no events from the previous
				// listing remain.
				EventDao.getInstance().clearAll();
			}
			return false;
		}

	}

}
