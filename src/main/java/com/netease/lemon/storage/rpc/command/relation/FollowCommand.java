/*
 * Declares the follow request, which takes a target user id and a token and returns a single
 * following entry. The service does not set requireLogin.
 */
package com.netease.lemon.storage.rpc.command.relation;

import com.netease.lemon.meta.vo.FollowingVO;
import com.netease.lemon.storage.parser.impl.FollowingVOParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/relation/follow.do", requireLogin = false)
public interface FollowCommand extends RpcCommand {

	/**
	 * Returns one FollowingVO from FollowingVOParser, whereas the unfollow command's parser yields
	 * only a Boolean.
	 */
	@RpcParser(parser = FollowingVOParser.class)
	FollowingVO excute(@RpcParam(name = "userId") long userId, @RpcParam(name = "token") String token);
}
