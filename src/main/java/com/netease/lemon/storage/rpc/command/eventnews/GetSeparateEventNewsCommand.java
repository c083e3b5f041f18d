package com.netease.lemon.storage.rpc.command.eventnews;

import com.netease.lemon.meta.vo.EventNewsVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.impl.searchresult.EventNewsVOSearchResultParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

/**
 * @Description:分页获取用户消息列表 
 *
 */
@RpcService(path = "/xhr/eventnews/separate/get.do", requireLogin = false)
public interface GetSeparateEventNewsCommand extends RpcCommand {

	/**
	 * @param cursor 下一页第一个消息字段
	 * @param page 页码
	 * @param size 每页有多少条
	 * @return SearchResult<EventNewsVO>
	 */
	@RpcParser(parser = EventNewsVOSearchResultParser.class)
	public SearchResult<EventNewsVO> excute(@RpcParam(name = "cursor") Long cursor,
			@RpcParam(name = "page") Integer page, @RpcParam(name = "size") Integer size);

}
