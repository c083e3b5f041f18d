/*
 * Declares a remote command that lists an event's comments and yields a CommentSearchResult
 * through CommentSearchResultParser.
 */
package com.netease.lemon.network.rpc.command.comment;

import com.netease.lemon.meta.vo.CommentSearchResult;
import com.netease.lemon.network.parser.impl.CommentSearchResultParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * CommentsListCommand returns a SearchResult of CommentVO instead of this result type.
 */
@CommandConfig(value = "/xhr/calendar/event/comment/list.do", secure = false)
public interface GetCommentsListCommand  extends BaseCommand{
	/**
	 * Only commentId is boxed and may be null; size is a primitive int and simple a primitive
	 * boolean, so both always hold a value.
	 */
	@ResultParser(value = CommentSearchResultParser.class)
	public CommentSearchResult excute(		@RequestParam(value = "eventId") long eventId, 
									@RequestParam(value = "commentId") Long commentId, 
									@RequestParam(value = "size") int size, 
									@RequestParam(value = "simple") boolean simple);
}
