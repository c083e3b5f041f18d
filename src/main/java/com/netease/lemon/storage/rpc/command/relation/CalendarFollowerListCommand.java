/*
 * Declares a paged request for the followers of one calendar. The caller passes the calendar id,
 * an optional cursor, a page number and a page size, and gets back a search result of follower
 * entries built by FollowerVOSearchResultParser.
 */
package com.netease.lemon.storage.rpc.command.relation;

import com.netease.lemon.meta.vo.FollowerVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.impl.searchresult.FollowerVOSearchResultParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

/**
 * Unlike the user follower list, this service sets requireLogin to true.
 */
@RpcService(path = "/xhr/relation/calendar/follower.do", requireLogin = true)
public interface CalendarFollowerListCommand extends RpcCommand {

	/**
	 * cursor is a boxed Long and may be null; page and size are primitive ints and always carry a
	 * value.
	 */
	@RpcParser(parser = FollowerVOSearchResultParser.class)
	 SearchResult<FollowerVO> excute(@RpcParam(name="calendarId") long calendarId,@RpcParam(name="cursor") Long cursor, @RpcParam(name = "page") int page, @RpcParam(name = "size") int size);
}
