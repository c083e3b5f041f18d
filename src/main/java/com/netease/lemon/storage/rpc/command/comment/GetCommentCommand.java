/*
 * Declares an RPC command that fetches a single comment, identified within an event, and turns the
 * response into a CommentVO through CommentVOParser.
 */
package com.netease.lemon.storage.rpc.command.comment;

import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.storage.parser.impl.CommentVOParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/calendar/event/comment/get.do", requireLogin = false)
public interface GetCommentCommand extends RpcCommand {
	/**
	 * The comment's own id is bound to the name id. Neither argument can be null.
	 */
	@RpcParser(parser = CommentVOParser.class)
	public CommentVO excute(@RpcParam(name = "id") long id, @RpcParam(name = "eventId") long eventId);
}
