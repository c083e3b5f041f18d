/*
 * Fetches liked-friend lists for events on a background task and stores them in KeyedLikedEventDao
 * under "LIKED_EVENT" before returning them. request wraps the ids and paging values in a
 * FetchThread for INSTANCE. run forwards to the overridden fetchLikedFriends, which reuses the
 * inherited fetch.
 */
package com.netease.lemon.storage.event.request;

import com.netease.lemon.db.dao.KeyedLikedEventDao;
import com.netease.lemon.meta.vo.calendar.LikedFriends;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;

import java.util.Map;

public class LikedEventFriendsRequestor extends EventLikedListRequestor{
	protected static LikedEventFriendsRequestor INSTANCE = new LikedEventFriendsRequestor();

	protected LikedEventFriendsRequestor() {
	}
	
	public static void request(Long[] eventIds, Long[] repeatingEventIds, int pagenum, int pagesize , Callback<Map<Long, LikedFriends>> cb){
		FetchThread ft = new FetchThread(arrayOf(eventIds, repeatingEventIds, pagenum, pagesize), cb, INSTANCE);
		TaskExecutor.execute(ft);
	}

	@Override
	public Object run(Object[] args) {
		return fetchLikedFriends(args);
	}
	
	@Override
	public Map<Long, LikedFriends> fetchLikedFriends(Object... args) {
		Map<Long,LikedFriends> result = super.fetchLikedFriends(args);
		// "LIKED_EVENT" is the same key LikedEventsRequestor saves and clears liked events under.
		KeyedLikedEventDao.getInstance().saveLikedFriends(result, "LIKED_EVENT");
		return result;
	}

}
