/*
 * Declares a profile fill request that sends a name, a boolean male flag, city, university and
 * college ids, a signature and a token. CheckStatusParser turns the result into a Boolean.
 */
package com.netease.lemon.storage.rpc.command.user;

import com.netease.lemon.storage.parser.impl.CheckStatusParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/profile/fill.do", requireLogin = false)
public interface ProfileFillCommand extends RpcCommand {

	/**
	 * The three ids are primitive longs and male is a primitive boolean, so they always carry
	 * values; name, signature and token are strings.
	 */
	@RpcParser(parser = CheckStatusParser.class)
	 Boolean excute(@RpcParam(name = "name") String name, @RpcParam(name = "male") boolean male, @RpcParam(name = "cityId") long cityId,
			@RpcParam(name = "universityId") long universityId, @RpcParam(name = "collegeId") long collegeId, @RpcParam(name = "signature") String signature,
			@RpcParam(name = "token") String token);
}
