/*
 * Declares an RPC command with the same parameters and parser as DelEventNewsCommand, but bound to
 * the separate/del.do path.
 */
package com.netease.lemon.storage.rpc.command.eventnews;

import com.netease.lemon.storage.parser.impl.CheckStatusParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

/**
 * @Description: 删除日程消息
 * 
 */
@RpcService(path = "/xhr/eventnews/separate/del.do", requireLogin = false)
public interface DelSeparateEventNewsCommand extends RpcCommand {
	/**
	 * id is a boxed Long and may be passed as null. A token goes with it, as in the other delete
	 * commands.
	 */
	@RpcParser(parser = CheckStatusParser.class)
	public Boolean excute(@RpcParam(name = "id") Long id, @RpcParam(name = "token") String token);
}
