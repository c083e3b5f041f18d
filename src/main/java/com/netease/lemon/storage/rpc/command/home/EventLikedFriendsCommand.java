/*
 * Declares a paged lookup of the users who liked one event, returned as a SearchResult of
 * UserOutline built by UserOutlineSearchResultParser.
 */
package com.netease.lemon.storage.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.UserOutline;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.impl.searchresult.UserOutlineSearchResultParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

/**
 * Requires login, unlike the liked-list call.
 */
@RpcService(path = "/xhr/calendar/event/liked-friends.do", requireLogin = true)
public interface EventLikedFriendsCommand extends RpcCommand {

    /**
     * cursor and isMale are boxed and may be null, leaving them unset; page and size are primitive
     * ints and always carry a value.
     */
    @RpcParser(parser = UserOutlineSearchResultParser.class)
    SearchResult<UserOutline> excute(@RpcParam(name = "eventId") long eventId,
                                     @RpcParam(name = "calendarId") long calendarId,
                                     @RpcParam(name = "cursor") Long cursor,
                                     @RpcParam(name = "isMale") Boolean isMale,
                                     @RpcParam(name = "page") int page,
                                     @RpcParam(name = "size") int size);

}
