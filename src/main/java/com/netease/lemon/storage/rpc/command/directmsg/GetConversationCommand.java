/*
 * Declares an RPC command that pages through the direct messages with one user, returning a
 * SearchResult of DirectMsgVO via DirectMsgVOSearchResultParser.
 */
package com.netease.lemon.storage.rpc.command.directmsg;

import com.netease.lemon.meta.vo.DirectMsgVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.impl.searchresult.DirectMsgVOSearchResultParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/dm/getConversation.do", requireLogin = false)
public interface GetConversationCommand extends RpcCommand {

	/**
	 * The Java parameter created is bound to the name cursor. Cursor, page and size are all boxed,
	 * so any may be null, unlike the primitive page and size of GetConversationMetasCommand.
	 */
	@RpcParser(parser = DirectMsgVOSearchResultParser.class)
	public SearchResult<DirectMsgVO> excute(@RpcParam(name = "userId") long userId,
			@RpcParam(name = "cursor") Long created, @RpcParam(name = "page") Integer page,
			@RpcParam(name = "size") Integer size);

}
