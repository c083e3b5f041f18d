/*
 * Declares an RPC command that sends a direct message with the given content to a user and returns
 * the response as a DirectMsgVO parsed by DirectMsgVOParser.
 */
package com.netease.lemon.storage.rpc.command.directmsg;

import com.netease.lemon.meta.vo.DirectMsgVO;
import com.netease.lemon.storage.parser.impl.DirectMsgVOParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/dm/send.do", requireLogin = false)
public interface SendMsgCommand extends RpcCommand {
	/**
	 * userId is primitive and always set, while content and token are strings that may be null.
	 */
	@RpcParser(parser = DirectMsgVOParser.class)
	public DirectMsgVO excute(@RpcParam(name = "userId") long userId, @RpcParam(name = "content") String content,
			@RpcParam(name = "token") String token);
}
