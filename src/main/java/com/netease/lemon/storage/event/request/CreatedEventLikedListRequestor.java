/*
 * Fetches liked-friend maps through the parent's network-or-cache logic, then also stores the map
 * in KeyedLikedEventDao under the "CREATED_EVENT" key. requestLikedFriends3 queues this subclass's
 * own instance, so this overriding fetchLikedFriends is the one that runs for these requests.
 */
package com.netease.lemon.storage.event.request;

import com.netease.lemon.db.dao.KeyedLikedEventDao;
import com.netease.lemon.meta.vo.calendar.LikedFriends;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;

import java.util.Map;

public class CreatedEventLikedListRequestor extends EventLikedListRequestor {

	protected static CreatedEventLikedListRequestor instance = new CreatedEventLikedListRequestor();
	
	@Override
	public Object run(Object[] args) {
		return fetchLikedFriends(args);
	}
	
	protected CreatedEventLikedListRequestor() {
	}

	public static void requestLikedFriends3(Long[] eventIds, Long[] calendarIds,
			int page, int pageSize, Callback<Map<Long, LikedFriends>> c) {
		TaskExecutor.execute(new FetchThread(arrayOf(eventIds, calendarIds,
				page, pageSize), c, instance));
	}

	@Override
	public Map<Long, LikedFriends> fetchLikedFriends(Object... args) {
		Map<Long, LikedFriends> map = super.fetchLikedFriends(args);
		// Saves whatever the parent returned: an empty map when either id array is null, or null
		// when nothing was fetched or cached.
		KeyedLikedEventDao.getInstance().saveLikedFriends(map,"CREATED_EVENT");
		return map;
	}
}
