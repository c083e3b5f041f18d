package com.netease.lemon.meta.vo.calendar;

import java.util.List;

/**
 * Who liked an event: the first users, the total count and the comment count.
 */
public class LikedFriends {
	private int commentCount;
	private int total;
	private List<UserOutline> users;

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<UserOutline> getUsers() {
		return users;
	}

	public void setUsers(List<UserOutline> users) {
		this.users = users;
	}
}
