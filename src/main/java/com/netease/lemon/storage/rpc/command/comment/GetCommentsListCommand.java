/*
 * Declares an RPC command that lists an event's comments into a CommentSearchResult via
 * CommentSearchResultParser. Unlike CommentsListCommand, it takes no calendarId or page and adds a
 * simple flag.
 */
package com.netease.lemon.storage.rpc.command.comment;

import com.netease.lemon.meta.vo.CommentSearchResult;
import com.netease.lemon.storage.parser.impl.CommentSearchResultParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/calendar/event/comment/list.do", requireLogin = false)
public interface GetCommentsListCommand extends RpcCommand {

	/**
	 * commentId is the only nullable argument. size and simple are primitives, so simple is always
	 * true or false.
	 */
	@RpcParser(parser = CommentSearchResultParser.class)
	public CommentSearchResult excute(@RpcParam(name = "eventId") long eventId,
			@RpcParam(name = "commentId") Long commentId, @RpcParam(name = "size") int size,
			@RpcParam(name = "simple") boolean simple);

}
