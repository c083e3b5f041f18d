/*
 * Declares an RPC command that deletes one direct message by its dmId, given a token, with
 * CheckStatusParser producing the Boolean result.
 */
package com.netease.lemon.storage.rpc.command.directmsg;

import com.netease.lemon.storage.parser.impl.CheckStatusParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/dm/delMsg.do", requireLogin = false)
public interface DelMsgCommand extends RpcCommand {
	/**
	 * dmId is a primitive long and so always holds a value.
	 */
	@RpcParser(parser = CheckStatusParser.class)
	public Boolean excute(@RpcParam(name = "dmId") long dmId, @RpcParam(name = "token") String token);
}
