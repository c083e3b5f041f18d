/*
 * Base for DAOs that react to like changes; deletion handling is optional, batch and single
 * updates must be implemented.
 */
package com.netease.lemon.db.dao;

import com.netease.lemon.meta.vo.calendar.LikedFriends;

import java.util.Map;

public abstract class LikeObserver extends BaseDao {

	/**
	 * 添加或者修改喜欢
	 * 
	 * @param likedFriendsMap
	 */
	public abstract void onBatchUpdate(Map<Long, LikedFriends> likedFriendsMap);

	/**
	 * Does nothing by default, so subclasses that don't override it ignore deletions.
	 */
	public void onDelete(long eventId) {

	}

	public abstract void onUpdate(long eventId, long userId);

}
