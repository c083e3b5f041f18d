/*
 * Declares the dislike call for one event, with the same argument shape as the like call, keyed by
 * eventId rather than the id used by delete, and a boolean result from CheckStatusParser.
 */
package com.netease.lemon.storage.rpc.command.home;

import com.netease.lemon.storage.parser.impl.CheckStatusParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/calendar/event/dislike.do", requireLogin = false)
public interface EventDislikeCommand extends RpcCommand {

    @RpcParser(parser = CheckStatusParser.class)
    boolean excute(
            @RpcParam(name = "eventId") long eventId,
            @RpcParam(name = "calendarId") long calendarId,
            @RpcParam(name = "token") String token
                  );
}
