/*
 * Declares the login request, which takes a username, a password, a product and two int options,
 * passtype and type, and turns the response into a Session through LoginParser.
 */
package com.netease.lemon.storage.rpc.command.user;

import com.netease.lemon.meta.Session;
import com.netease.lemon.storage.parser.impl.LoginParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "https://reg.account.example/services/userlogin", requireLogin = true)
public interface LoginCommand extends RpcCommand {

	/**
	 * passtype and type are primitive ints, so each call must supply both.
	 */
	@RpcParser(parser = LoginParser.class)
	Session execute(@RpcParam(name = "username") String username, @RpcParam(name = "password") String password, @RpcParam(name = "product") String product,
			@RpcParam(name = "passtype") int passtype, @RpcParam(name = "type") int type);
}
