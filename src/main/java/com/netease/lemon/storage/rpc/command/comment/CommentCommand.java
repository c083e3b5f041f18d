/*
 * Declares an RPC command on the calendar event comment.do path, with requireLogin set to false.
 * Its one method takes the fields of a comment plus a token and gives back a CommentVO, which
 * CommentVOParser builds from the response.
 */
package com.netease.lemon.storage.rpc.command.comment;

import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.storage.parser.impl.CommentVOParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/calendar/event/comment.do", requireLogin = false)
public interface CommentCommand extends RpcCommand {
	/**
	 * parentId and replyCommentId are boxed Long, so either may be passed as null. eventId and
	 * calendarId are primitives and always carry a value.
	 */
	@RpcParser(parser = CommentVOParser.class)
	public CommentVO excute(@RpcParam(name = "parentId") Long parentId, @RpcParam(name = "eventId") long eventId,
			@RpcParam(name = "calendarId") long calendarId, @RpcParam(name = "replyCommentId") Long replyCommentId,
			@RpcParam(name = "content") String content, @RpcParam(name = "token") String token);
}
