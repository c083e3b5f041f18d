/*
 * Fetches liked-friend lists for nearby events on a background task and applies them to
 * LikedEventDao before returning them. request wraps the ids and paging values into a FetchThread
 * for INSTANCE. run forwards to the overridden fetchLikedFriends, which reuses the inherited
 * fetch.
 */
package com.netease.lemon.storage.event.request;

import com.netease.lemon.db.dao.LikedEventDao;
import com.netease.lemon.meta.vo.calendar.LikedFriends;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;

import java.util.Map;

public class NearbyLikedFriendsRequestor extends EventLikedListRequestor{
	protected static NearbyLikedFriendsRequestor INSTANCE = new NearbyLikedFriendsRequestor();

	protected NearbyLikedFriendsRequestor() {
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
		// The batch update runs before the map is returned, so the stored nearby events already
		// carry the fetched data when the caller receives it.
		LikedEventDao.getInstance().onBatchUpdate(result);
		return result;
	}
}
