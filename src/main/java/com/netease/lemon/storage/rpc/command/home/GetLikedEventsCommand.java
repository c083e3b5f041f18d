/*
 * Declares a paged call listing one user's liked events as a SearchResult of EventVO, built by
 * EventVOSearchResultParser.
 */
package com.netease.lemon.storage.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.impl.searchresult.EventVOSearchResultParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/user/getLikedEvents.do", requireLogin = false)
public interface GetLikedEventsCommand extends RpcCommand {

    /**
     * desc is a primitive boolean, so a value must always be chosen; every argument here is
     * primitive and none can be null.
     */
    @RpcParser(parser = EventVOSearchResultParser.class)
    SearchResult<EventVO> excute(@RpcParam(name = "userId") long userId,
                                 @RpcParam(name = "desc") boolean desc,
                                 @RpcParam(name = "page") int page,
                                 @RpcParam(name = "size") int size);

}
