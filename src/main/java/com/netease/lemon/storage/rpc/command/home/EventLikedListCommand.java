/*
 * Declares a batch call that returns a LikedFriendsMap, parsed by LikedFriendsMapParser, for
 * several events at once.
 */
package com.netease.lemon.storage.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.LikedFriendsMap;
import com.netease.lemon.storage.parser.impl.LikedFriendsMapParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/calendar/event/liked-list.do", requireLogin = false)
public interface EventLikedListCommand extends RpcCommand {

    /**
     * eventId and calendarId are both arrays, letting one request cover many events; page and size
     * are primitive and cannot be null.
     */
    @RpcParser(parser = LikedFriendsMapParser.class)
    LikedFriendsMap excute(
            @RpcParam(name = "eventId") Long[] eventId,
            @RpcParam(name = "calendarId") Long[] calendarId,
            @RpcParam(name = "page") int page,
            @RpcParam(name = "size") int size
                          );
}
