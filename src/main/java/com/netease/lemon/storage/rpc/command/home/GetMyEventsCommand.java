/*
 * Declares a paged call for one user's events, returning a SearchResult of EventVO through the
 * same parser as the liked-events call.
 */
package com.netease.lemon.storage.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.impl.searchresult.EventVOSearchResultParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/calendar/myEvents.do", requireLogin = false)
public interface GetMyEventsCommand extends RpcCommand {

    /**
     * It matches the liked-events call minus desc, but its path sits under calendar rather than
     * user.
     */
    @RpcParser(parser = EventVOSearchResultParser.class)
    SearchResult<EventVO> excute(@RpcParam(name = "userId") long userId,
                                 @RpcParam(name = "page") int page,
                                 @RpcParam(name = "size") int size);
}
