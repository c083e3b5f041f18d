/*
 * Declares the unfollow request, which takes a user id and a token and reduces the response to a
 * Boolean through CheckStatusParser.
 */
package com.netease.lemon.storage.rpc.command.relation;

import com.netease.lemon.storage.parser.impl.CheckStatusParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/relation/unfollow.do", requireLogin = false)
public interface UnfollowCommand extends RpcCommand {

	/**
	 * CheckStatusParser is also used by profile fill and portrait upload, so all three return the
	 * same Boolean status shape.
	 */
	@RpcParser(parser = CheckStatusParser.class)
	Boolean excute(@RpcParam(name = "userId") long userId, @RpcParam(name = "token") String token);
}
