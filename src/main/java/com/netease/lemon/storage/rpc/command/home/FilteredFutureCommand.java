/*
 * Declares the future call with a calendar and filter added, returning FutureEvents through
 * FutureEventsParser.
 */
package com.netease.lemon.storage.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.FutureEvents;
import com.netease.lemon.storage.parser.impl.FutureEventsParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

/**
 * Uses the same path and parser as FutureCommand; the only difference is that calendarId and
 * filter are sent alongside startDate.
 */
@RpcService(path = "/xhr/calendar/future.do", requireLogin = true)
public interface FilteredFutureCommand extends RpcCommand {

    @RpcParser(parser = FutureEventsParser.class)
    FutureEvents excute(@RpcParam(name = "startDate") String startDate,
                        @RpcParam(name = "calendarId") long calendarId,
                        @RpcParam(name = "filter") String filter);

}
