/*
 * Runs the same network-first, cache-fallback liked-friends fetch as the parent, then hands the
 * resulting map to LikedFriendsDao.onBatchUpdate. requestLikedFriends2 queues this subclass's
 * static instance, which shadows the parent's private one, so this override is the method that
 * runs for these requests.
 */
package com.netease.lemon.storage.event.request;

import com.netease.lemon.db.dao.LikedFriendsDao;
import com.netease.lemon.meta.vo.calendar.LikedFriends;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;

import java.util.Map;

public class EventLikedListCachedRequestor extends EventLikedListRequestor {

	protected static EventLikedListCachedRequestor instance = new EventLikedListCachedRequestor();

	@Override
	public Object run(Object[] args) {
		return fetchLikedFriends(args);
	}

	protected EventLikedListCachedRequestor() {
	}
	
	public static void requestLikedFriends2(Long[] eventIds,Long[] calendarIds,int page,int pageSize,Callback<Map<Long,LikedFriends>> c) {
		TaskExecutor.execute(new FetchThread(arrayOf(eventIds,calendarIds,page,pageSize), c,
				instance));
	}
	
	@Override
	public Map<Long, LikedFriends> fetchLikedFriends(Object... args) {
		
		Map<Long, LikedFriends> map = super.fetchLikedFriends(args);
		
  		// Runs on the fetching thread before the map is returned, so the DAO update is done before
  		// the result goes back.
  		LikedFriendsDao.getInstance().onBatchUpdate(map);
		
		return map;
	}

}
