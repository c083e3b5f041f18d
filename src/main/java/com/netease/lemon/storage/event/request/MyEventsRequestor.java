/*
 * Loads the current user's own events page by page into KeyedLikedEventDao under "CREATED_EVENT"
 * and reports whether more pages remain. pageIndex lives on the singleton between calls. A request
 * with needCount true clears the stored list and restarts at page 0, while each request with
 * needCount false moves to the next page, so a first load must pass true. The DAO is enabled for
 * the fetch and disabled after saving.
 */
package com.netease.lemon.storage.event.request;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.db.dao.KeyedLikedEventDao;
import com.netease.lemon.exception.ErrorCodeException;
import com.netease.lemon.meta.vo.CursorResult;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.home.GetMyEventsCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;
import com.netease.lemon.util.NetworkUtil2;

import java.util.ArrayList;
import java.util.List;

public class MyEventsRequestor extends BaseRequestor implements Requestor {

	private static MyEventsRequestor instance = new MyEventsRequestor();
	
	private int pageIndex;

	@Override
	public Object run(Object[] args) {
		return fetchMyEvents(args);
	}

	private MyEventsRequestor() {
	}

	public static void requestMyEvents(long userId,Boolean needCount,int pageSize, Callback<Boolean> c) {
		TaskExecutor.execute(new FetchThread(arrayOf(userId,needCount,pageSize), c,
				instance));
	}

	public Boolean fetchMyEvents(Object... args) {

		// read args
		long userId = (Long) getArg(args, 0, Long.class);
		Boolean needCount = (Boolean) getArg(args,1,Boolean.class);
		int pageSize = (Integer) getArg(args,2, Integer.class);

		// 如果没有网络则直接抛出异常
		if (!NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp())) {
			// Offline requests fail with error code 1 before pageIndex or the DAO are touched, so
			// a failed next-page request does not skip a page.
			throw new  ErrorCodeException(1);
		}
			

		KeyedLikedEventDao.setEnabled(true);
		
		if (needCount) {
			KeyedLikedEventDao.getInstance()
					.removeByKey("CREATED_EVENT");
			pageIndex = 0;

		} else {
			// After a refresh at page 0, the next two calls with needCount false fetch pages 1 and
			// 2.
			pageIndex++;
		}

		SearchResult<EventVO> searchResult = CommandAdapterManager.getAdapter(
				GetMyEventsCommand.class).excute(userId, pageIndex, pageSize);

		// Results are stored only when the result list is non-null and the page number is below
		// the total page count; otherwise nothing is saved, but hasMore is still computed.
		if (searchResult.getResult() != null
				&& searchResult.getPagination().getPage() < searchResult
						.getPagination().getTotalPage()) {
			List<EventVO> list = new ArrayList<EventVO>();
			for (EventVO eventVo : searchResult.getResult()) {
				list.add(eventVo);
			}
			KeyedLikedEventDao.getInstance()
					.saveAll(
							list,
							"CREATED_EVENT");
		}

		KeyedLikedEventDao.setEnabled(false);

		CursorResult result = toCursorResult(searchResult, pageSize);

		return result.getHasMore();
	}
}
