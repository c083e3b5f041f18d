/*
 * Declares a request for one user's details by id, returning a UserDetail built by
 * UserDetailParser, with requireLogin false.
 */
package com.netease.lemon.storage.rpc.command.user;

import com.netease.lemon.meta.vo.UserDetail;
import com.netease.lemon.storage.parser.impl.UserDetailParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/user/getUserDetail.do", requireLogin = false)
public interface GetUserDetailCommand extends RpcCommand {

	/**
	 * userId is a primitive long, so a value is always passed.
	 */
	@RpcParser(parser = UserDetailParser.class)
	UserDetail excute(@RpcParam(name = "userId") long userId);
}
