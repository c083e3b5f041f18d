/*
 * Mutable holder pairing a record id and creation time with the followed user's UserDetail;
 * accessors store and return values unchanged.
 */
package com.netease.lemon.meta.vo;

public class FollowingVO {
	private long id;
	private UserDetail following;
	private long createTime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public UserDetail getFollowing() {
		return following;
	}

	public void setFollowing(UserDetail following) {
		this.following = following;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
}
