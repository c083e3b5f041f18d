/*
 * Declares an RPC command that deletes an event-news item by id, with CheckStatusParser turning
 * the response into a Boolean.
 */
package com.netease.lemon.storage.rpc.command.eventnews;

import com.netease.lemon.storage.parser.impl.CheckStatusParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/eventnews/del.do", requireLogin = false)
public interface DelEventNewsCommand extends RpcCommand {
	/**
	 * id is a boxed Long, so unlike the primitive ids of the comment and message deletes, it may
	 * be null.
	 */
	@RpcParser(parser = CheckStatusParser.class)
	public Boolean excute(@RpcParam(name = "id") Long id, @RpcParam(name = "token") String token);
}
