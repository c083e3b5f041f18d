/*
 * Mutable record for a single comment; getters and setters store values as given and never check
 * one field against another.
 */
package com.netease.lemon.meta.vo;

/**
 * A comment on an event, or a reply to one. replyTo* name the user replied to; parentId is the
 * comment a reply belongs to.
 */
public class CommentVO {
	private long id;
	private long userId;
	private String userName;
	private String nickName;
	/**
	 * A primitive long, so it reads 0 until set; this class cannot tell an unset value from a
	 * reply to the user with id 0.
	 */
	private long replyToId;
	private String replyToName;
	private String replyToNickName;
	private String content;
	/**
	 * Stored as given and never recounted here, so it can drift from the number of replies a
	 * caller actually holds.
	 */
	private int commentCount;
	private long createTime;
	/**
	 * Also reads 0 by default, so, as with replyToId, an unset parent and a parent with id 0 look
	 * the same here.
	 */
	private long parentId;
	/**
	 * An int held as given; nothing in this class assigns it, orders by it or checks it.
	 */
	private int seq;
	/**
	 * Defaults to false when never set, so a comment built without this value reads as disabled.
	 */
	private boolean commentEnabled;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public long getReplyToId() {
		return replyToId;
	}

	public void setReplyToId(long replyToId) {
		this.replyToId = replyToId;
	}

	public String getReplyToName() {
		return replyToName;
	}

	public void setReplyToName(String replyToName) {
		this.replyToName = replyToName;
	}

	public String getReplyToNickName() {
		return replyToNickName;
	}

	public void setReplyToNickName(String replyToNickName) {
		this.replyToNickName = replyToNickName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public boolean isCommentEnabled() {
		return commentEnabled;
	}

	public void setCommentEnabled(boolean commentEnabled) {
		this.commentEnabled = commentEnabled;
	}
}
