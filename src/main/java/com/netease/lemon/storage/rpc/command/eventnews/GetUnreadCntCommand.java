/*
 * Declares an RPC command that fetches unread counts as an UnreadCnt parsed by UnreadCntParser. It
 * sits under the msgcnt path rather than eventnews.
 */
package com.netease.lemon.storage.rpc.command.eventnews;

import com.netease.lemon.meta.vo.UnreadCnt;
import com.netease.lemon.storage.parser.impl.UnreadCntParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/msgcnt/getUnreadCnt.do", requireLogin = false)
public interface GetUnreadCntCommand extends RpcCommand {
	/**
	 * separate is a primitive boolean, so every call passes an explicit true or false.
	 */
	@RpcParser(parser = UnreadCntParser.class)
	public UnreadCnt excute(@RpcParam(name = "separate") boolean separate);
}
