/*
 * Declares an RPC command that marks an event-news item as read, returning a Boolean from
 * CheckStatusParser.
 */
package com.netease.lemon.storage.rpc.command.eventnews;

import com.netease.lemon.storage.parser.impl.CheckStatusParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/eventnews/markRead.do", requireLogin = false)
public interface MarkEventNewsReadCommand extends RpcCommand {
	/**
	 * The signature matches DelEventNewsCommand, and only the markRead.do path differs. id may be
	 * null since it is a boxed Long.
	 */
	@RpcParser(parser = CheckStatusParser.class)
	public Boolean excute(@RpcParam(name = "id") Long id, @RpcParam(name = "token") String token);
}
