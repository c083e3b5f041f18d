package com.netease.lemon.meta.vo;

/**
 * Pairs a follower with an id and a createTime. unread marks a follower the user has not seen yet.
 */
public class FollowerVO {
	private long id;
	private UserDetail follower;
	private long createTime;
	private boolean unread;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public UserDetail getFollower() {
		return follower;
	}

	public void setFollower(UserDetail follower) {
		this.follower = follower;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public boolean isUnread() {
		return unread;
	}

	public void setUnread(boolean unread) {
		this.unread = unread;
	}
}
