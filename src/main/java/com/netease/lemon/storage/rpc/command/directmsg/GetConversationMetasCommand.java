/*
 * Declares an RPC command that pages through conversation summaries, returning
 * DirectMsgConversationMetaVO entries in a SearchResult built by
 * DirectMsgConversationMetaVOResultParser.
 */
package com.netease.lemon.storage.rpc.command.directmsg;

import com.netease.lemon.meta.vo.DirectMsgConversationMetaVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.impl.searchresult.DirectMsgConversationMetaVOResultParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/dm/getConversationMetas.do", requireLogin = false)
public interface GetConversationMetasCommand extends RpcCommand {

	/**
	 * No user id is among the arguments, only paging values. Cursor is boxed and may be null,
	 * while page and size are primitives.
	 */
	@RpcParser(parser = DirectMsgConversationMetaVOResultParser.class)
	public SearchResult<DirectMsgConversationMetaVO> excute(@RpcParam(name = "cursor") Long cursor,
			@RpcParam(name = "page") int page, @RpcParam(name = "size") int size);

}
