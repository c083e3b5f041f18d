/*
 * Declares a remote command that fetches comments for an event in a calendar as a SearchResult of
 * CommentVO, built by CommentVOSearchResultParser.
 */
package com.netease.lemon.network.rpc.command.comment;

import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.network.parser.impl.searchresult.CommentVOSearchResultParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * This path differs from the comment list path that GetCommentsListCommand uses, and its result
 * type differs as well.
 */
@CommandConfig(value = "/xhr/calendar/event/comments.do", secure = false)
public interface CommentsListCommand  extends BaseCommand{
	/**
	 * cursor, commentId, page and size are boxed types, so each may be passed as null; eventId and
	 * calendarId are primitives and must always be given.
	 */
	@ResultParser(value = CommentVOSearchResultParser.class)
	public SearchResult<CommentVO> excute(		@RequestParam(value = "eventId") long eventId, 
												@RequestParam(value = "calendarId") long calendarId, 
												@RequestParam(value = "cursor") Long cursor, 
												@RequestParam(value = "commentId") Long commentId, 
												@RequestParam(value = "page") Integer page, 
												@RequestParam(value = "size") Integer size);
}
