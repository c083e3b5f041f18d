/*
 * Declares the call that deletes one event, named by its id and calendar, and reports the outcome
 * as a boolean read by CheckStatusParser.
 */
package com.netease.lemon.storage.rpc.command.home;

import com.netease.lemon.storage.parser.impl.CheckStatusParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/calendar/event/delete.do", requireLogin = false)
public interface EventDeleteCommand extends RpcCommand {

    /**
     * Both ids are primitive longs and cannot be null; the token is a plain string parameter.
     */
    @RpcParser(parser = CheckStatusParser.class)
    boolean excute(
            @RpcParam(name = "id") long id,
            @RpcParam(name = "calendarId") long calendarId,
            @RpcParam(name = "token") String token
                  );
}
