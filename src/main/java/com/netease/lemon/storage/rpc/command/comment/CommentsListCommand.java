/*
 * Declares a paged comment-listing RPC command for one event within one calendar, whose result is
 * a SearchResult of CommentVO built by CommentVOSearchResultParser.
 */
package com.netease.lemon.storage.rpc.command.comment;

import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.impl.searchresult.CommentVOSearchResultParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/calendar/event/comments.do", requireLogin = false)
public interface CommentsListCommand extends RpcCommand {

	/**
	 * The Java parameter created is bound to the name cursor, not created. Cursor and commentId
	 * are boxed and may be null, while page and size are primitives and always hold a number.
	 */
	@RpcParser(parser = CommentVOSearchResultParser.class)
	public SearchResult<CommentVO> excute(@RpcParam(name = "eventId") long eventId,
			@RpcParam(name = "calendarId") long calendarId, @RpcParam(name = "cursor") Long created,
			@RpcParam(name = "commentId") Long commentId, @RpcParam(name = "page") int page,
			@RpcParam(name = "size") int size);
}
