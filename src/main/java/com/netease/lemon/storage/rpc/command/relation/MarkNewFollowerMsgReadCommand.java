/*
 * Declares a request that marks new-follower messages as read for the given id and token. It
 * returns the integer that IntegerParser reads from the response.
 */
package com.netease.lemon.storage.rpc.command.relation;

import com.netease.lemon.storage.parser.impl.IntegerParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/relation/markNewFollowerMsgRead.do", requireLogin = false)
public interface MarkNewFollowerMsgReadCommand extends RpcCommand {

	/**
	 * id is a boxed Long, so null is accepted here, and the return type is a primitive int.
	 */
	@RpcParser(parser = IntegerParser.class)
	 int excute(@RpcParam(name = "id") Long id,@RpcParam(name = "token") String token);
}
