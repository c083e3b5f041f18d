/*
 * Declares an RPC command that reads event news page by page within a since/until range. It yields
 * a SearchResult of MergedEventNewsVO through MergedEventNewsVOSearchResultParser.
 */
package com.netease.lemon.storage.rpc.command.eventnews;

import com.netease.lemon.meta.vo.MergedEventNewsVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.impl.searchresult.MergedEventNewsVOSearchResultParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

/**
 * All four arguments of excute are boxed, so any of them may be null. since and until are Long
 * bounds, while page and size are Integer.
 */
@RpcService(path = "/xhr/eventnews/get.do", requireLogin = false)
public interface GetEventNewsCommand extends RpcCommand {

	/**
	 * @return SearchResult<MergedEventNewsVO>
	 */
	@RpcParser(parser = MergedEventNewsVOSearchResultParser.class)
	public SearchResult<MergedEventNewsVO> excute(@RpcParam(name = "since") Long since,
			@RpcParam(name = "until") Long until, @RpcParam(name = "page") Integer page,
			@RpcParam(name = "size") Integer size);

}
