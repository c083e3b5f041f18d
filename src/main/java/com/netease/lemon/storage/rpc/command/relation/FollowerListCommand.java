/*
 * Declares a paged request for the followers of one user. It takes the same cursor, page and size
 * arguments as the calendar variant and uses the same FollowerVOSearchResultParser, but
 * requireLogin is false.
 */
package com.netease.lemon.storage.rpc.command.relation;

import com.netease.lemon.meta.vo.FollowerVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.impl.searchresult.FollowerVOSearchResultParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/relation/follower.do", requireLogin = false)
public interface FollowerListCommand extends RpcCommand {

	/**
	 * userId is a primitive long and must be given, while cursor, a boxed Long, may be null.
	 */
	@RpcParser(parser = FollowerVOSearchResultParser.class)
	 SearchResult<FollowerVO> excute(@RpcParam(name="userId") long userId,@RpcParam(name="cursor") Long cursor, @RpcParam(name = "page") int page, @RpcParam(name = "size") int size);
}
