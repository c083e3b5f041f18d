package com.netease.lemon.storage.rpc.command.user;

import com.netease.lemon.meta.po.User;
import com.netease.lemon.storage.parser.impl.UserParser;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/user/getUser.do", requireLogin = false)
public interface GetUserCommand extends RpcCommand {

	/**
	 * Takes no parameters and returns a User from UserParser.
	 */
	@RpcParser(parser = UserParser.class)
	User excute();
}
