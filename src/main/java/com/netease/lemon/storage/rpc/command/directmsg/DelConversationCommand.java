/*
 * Declares an RPC command that deletes the direct-message conversation with a given user, with a
 * Boolean result read by CheckStatusParser.
 */
package com.netease.lemon.storage.rpc.command.directmsg;

import com.netease.lemon.storage.parser.impl.CheckStatusParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/dm/delConversation.do", requireLogin = false)
public interface DelConversationCommand extends RpcCommand {
	/**
	 * The signature matches MarkConversationReadCommand exactly, so only the service path tells
	 * the two apart.
	 */
	@RpcParser(parser = CheckStatusParser.class)
	public Boolean excute(@RpcParam(name = "userId") long userId, @RpcParam(name = "token") String token);
}
