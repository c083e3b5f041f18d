/*
 * Pages through the users who liked one event and mirrors each page into the local user-detail
 * table. requestLikedPersons packs the event id, since and until cursors, friend-only flag, page
 * index and page size in that order, and run hands them to fetchLikedPersons. fetchLikedPersons is
 * synchronized, so concurrent page requests on the singleton run one at a time. Rows are stored
 * under the "EVENT_LIKED_PERSON" type, keyed by the event id's text, and the search result is
 * turned into a CursorResult using the page size.
 */
package com.netease.lemon.storage.event.request;

import android.util.Log;

import com.netease.lemon.db.dao.UserDetailDao;
import com.netease.lemon.meta.vo.CursorResult;
import com.netease.lemon.meta.vo.UserDetail;
import com.netease.lemon.meta.vo.calendar.UserOutline;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.home.EventLikedFriendsCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

import java.util.ArrayList;
import java.util.List;

public class EventLikedPersonListRequestor extends BaseRequestor implements
		Requestor {

	private static EventLikedPersonListRequestor instance = new EventLikedPersonListRequestor();

	@Override
	public Object run(Object[] args) {
		return fetchLikedPersons(args);
	}

	private EventLikedPersonListRequestor() {
	}

	public static void requestLikedPersons(long eventId, Long sinceId,
			Long untilId, Boolean friendOnly, int pageIndex, int pageSize,
			Callback<CursorResult> c) {
		TaskExecutor.execute(new FetchThread(arrayOf(eventId, sinceId, untilId,
				friendOnly, pageIndex, pageSize), c, instance));
	}

	public synchronized CursorResult fetchLikedPersons(Object... args) {

		initDefaults();

		// read args
		Long eventId = (Long) getArg(args, 0, Long.class);
		Long sinceId = (Long) getArg(args, 1, Long.class);
		Long untilId = (Long) getArg(args, 2, Long.class);
		Boolean friendOnly = (Boolean) getArg(args, 3, Boolean.class);
		int pageIndex = (Integer) getArg(args, 4, Integer.class);
		int pageSize = (Integer) getArg(args, 5, Integer.class);

		String detailKey = eventId.toString();

		// 如果是刷新，则删除原来的key
		if (pageIndex == 0) {
			UserDetailDao.getInstance().deleteDetails("EVENT_LIKED_PERSON",
					detailKey);
		}
		// call rpc to fetch
		EventLikedFriendsCommand cmd = CommandAdapterManager
				.getAdapter(EventLikedFriendsCommand.class);

		SearchResult<UserOutline> searchResult = cmd.excute(eventId, sinceId,
				untilId, friendOnly, pageIndex, pageSize);
		Log.i("GetEventsLikedPersonListRequestor", "total:"
				+ searchResult.getPagination().getTotal());

		// 如果返回集合不等于空，而且页码小于最大页码，则将存入本地数据库
		if (searchResult.getResult() != null
				&& searchResult.getPagination().getPage() < searchResult
						.getPagination().getTotalPage()) {
			List<UserDetail> list = new ArrayList<UserDetail>();
			for (UserOutline user : searchResult.getResult()) {
				list.add(new UserDetail(user));
			}
			UserDetailDao.getInstance().insertUserDetails(list,
					"EVENT_LIKED_PERSON", detailKey);
		}
		// The CursorResult is built whether or not anything was saved, so callers still get the
		// page when the local insert is skipped.
		CursorResult result = toCursorResult(searchResult, pageSize);

		return result;
	}
}
