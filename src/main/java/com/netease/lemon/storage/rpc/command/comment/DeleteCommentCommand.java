/*
 * Declares an RPC command that deletes one comment of an event, given a token, and returns a
 * Boolean read from the response by CheckStatusParser.
 */
package com.netease.lemon.storage.rpc.command.comment;

import com.netease.lemon.storage.parser.impl.CheckStatusParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/calendar/event/comment/delete.do", requireLogin = false)
public interface DeleteCommentCommand extends RpcCommand {
	/**
	 * Both ids are primitive longs and always hold a value. Only token may be null.
	 */
	@RpcParser(parser = CheckStatusParser.class)
	public Boolean excute(@RpcParam(name = "commentId") long commentId, @RpcParam(name = "eventId") long eventId,
			@RpcParam(name = "token") String token);
}
