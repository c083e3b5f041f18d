/*
 * Fans out like changes to a fixed set of observers: each notify call invokes the matching
 * LikeObserver callback on every observer in array order. One eagerly built instance holds that
 * list.
 */
package com.netease.lemon.db.dao;

import com.netease.lemon.meta.vo.calendar.LikedFriends;

import java.util.HashMap;
import java.util.Map;

public class LikeDispatcher {

	private static LikeDispatcher instance = new LikeDispatcher();

	public static LikeDispatcher getInstance() {
		return instance;
	}

	private LikeObserver[] observers;
	{
		observers = new LikeObserver[] { LikedEventDao.getInstance(),KeyedLikedEventDao.getInstance(), CalendarEventDao.getInstance(),
				EventDao.getInstance() };
	}

	public void notifyDeleted(long eventId) {
		for (LikeObserver observer : observers) {
			observer.onDelete(eventId);
		}
	}

	public void notifyLikedFriends(long eventId, LikedFriends likedFriends) {
		// Wraps one event's liked friends in a one-entry map so single updates reuse the batch
		// path.
		Map<Long, LikedFriends> likedFriendsMap = new HashMap<Long, LikedFriends>(1);
		likedFriendsMap.put(eventId, likedFriends);
		notifyBatch(likedFriendsMap);
	}
	
	public void notifyBatch(Map<Long, LikedFriends> likedFriendsMap){
		for (LikeObserver observer : observers) {
			observer.onBatchUpdate(likedFriendsMap);
		}
	}

	public void notifyUpdated(long eventId, long userId) {
		for (LikeObserver observer : observers) {
			observer.onUpdate(eventId, userId);
		}
	}

}
