/*
 * Declares the V2 future call with a calendar and filter, returning FutureEvents through the same
 * parser as the other future calls.
 */
package com.netease.lemon.storage.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.FutureEvents;
import com.netease.lemon.storage.parser.impl.FutureEventsParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

/**
 * Shares its path with FutureV2Command and adds calendarId and filter to its startDate and
 * likedSize.
 */
@RpcService(path = "/xhr/calendar/futureV2.do", requireLogin = true)
public interface FilteredFutureV2Command extends RpcCommand {

    @RpcParser(parser = FutureEventsParser.class)
    FutureEvents excute(@RpcParam(name = "startDate") String startDate,
                        @RpcParam(name = "calendarId") long calendarId,
                        @RpcParam(name = "filter") String filter,
                        @RpcParam(name = "likedSize") int likedSize);

}
