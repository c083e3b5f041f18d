/*
 * Declares a paged request for the users that one user follows. Its arguments mirror the follower
 * list, but FollowingVOSearchResultParser turns the response into a search result of FollowingVO.
 */
package com.netease.lemon.storage.rpc.command.relation;

import com.netease.lemon.meta.vo.FollowingVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.impl.searchresult.FollowingVOSearchResultParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/relation/following.do", requireLogin = false)
public interface FollowingListCommand extends RpcCommand {

	/**
	 * The parameter names and types match FollowerListCommand exactly; only the path, the parser
	 * and the element type differ.
	 */
	@RpcParser(parser = FollowingVOSearchResultParser.class)
	SearchResult<FollowingVO> excute(@RpcParam(name="userId") long userId,@RpcParam(name="cursor") Long cursor, @RpcParam(name = "page") int page, @RpcParam(name = "size") int size);
}
