/*
 * Declares the like call for one event; its path differs from the dislike call only in its last
 * segment, and the argument names match.
 */
package com.netease.lemon.storage.rpc.command.home;

import com.netease.lemon.storage.parser.impl.CheckStatusParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/calendar/event/like.do", requireLogin = false)
public interface EventLikeCommand extends RpcCommand {

    /**
     * The boolean comes from CheckStatusParser, not from the event itself.
     */
    @RpcParser(parser = CheckStatusParser.class)
    boolean excute(
            @RpcParam(name = "eventId") long eventId,
            @RpcParam(name = "calendarId") long calendarId,
            @RpcParam(name = "token") String token
                  );
}
