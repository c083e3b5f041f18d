/*
 * Declares an RPC command that marks the conversation with a given user as read, returning a
 * Boolean through CheckStatusParser.
 */
package com.netease.lemon.storage.rpc.command.directmsg;

import com.netease.lemon.storage.parser.impl.CheckStatusParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/dm/markConversationRead.do", requireLogin = false)
public interface MarkConversationReadCommand extends RpcCommand {
	/**
	 * The parameters are identical to DelConversationCommand, so the path alone selects marking
	 * read rather than deleting.
	 */
	@RpcParser(parser = CheckStatusParser.class)
	public Boolean excute(@RpcParam(name = "userId") long userId, @RpcParam(name = "token") String token);
}
