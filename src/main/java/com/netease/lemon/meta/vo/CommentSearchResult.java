/*
 * Groups two SearchResult lists of CommentVO, held as responses and comments, each with its own
 * int offset. It is a plain mutable holder: setters store the given objects as they are and
 * getters return them, with no checks linking an offset to its list.
 */
package com.netease.lemon.meta.vo;

import com.netease.lemon.meta.vo.common.SearchResult;

public class CommentSearchResult {
	private int responseOffset;
	private int commentOffset;
	private SearchResult<CommentVO> responses;
	private SearchResult<CommentVO> comments;;

	public SearchResult<CommentVO> getResponses() {
		return responses;
	}

	public void setResponses(SearchResult<CommentVO> responses) {
		this.responses = responses;
	}

	public SearchResult<CommentVO> getComments() {
		return comments;
	}

	public void setComments(SearchResult<CommentVO> comments) {
		this.comments = comments;
	}

	public int getResponseOffset() {
		return responseOffset;
	}

	public void setResponseOffset(int responseOffset) {
		this.responseOffset = responseOffset;
	}

	public int getCommentOffset() {
		return commentOffset;
	}

	public void setCommentOffset(int commentOffset) {
		this.commentOffset = commentOffset;
	}

}
