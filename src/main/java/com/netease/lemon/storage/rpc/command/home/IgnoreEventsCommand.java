/*
 * Declares a batch ignore call for several events, with an active flag and a token, and a boolean
 * result from CheckStatusParser.
 */
package com.netease.lemon.storage.rpc.command.home;

import com.netease.lemon.storage.parser.impl.CheckStatusParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

import java.util.List;

@RpcService(path = "/xhr/calendar/event/ignore.do", requireLogin = true)
public interface IgnoreEventsCommand extends RpcCommand {

    /**
     * Unlike the other batch calls, which take Long arrays, eventId and calendarId here are Lists.
     */
    @RpcParser(parser = CheckStatusParser.class)
    boolean excute(
            @RpcParam(name = "eventId") List<Long> eventId,
            @RpcParam(name = "calendarId") List<Long> calendarId,
            @RpcParam(name = "active") boolean active,
            @RpcParam(name = "token") String token
                  );
}
