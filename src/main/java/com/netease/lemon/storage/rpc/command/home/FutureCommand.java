/*
 * Declares the simplest future call: only a start date goes in, and FutureEvents comes back
 * through FutureEventsParser.
 */
package com.netease.lemon.storage.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.FutureEvents;
import com.netease.lemon.storage.parser.impl.FutureEventsParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

/**
 * FilteredFutureCommand names this same path and adds calendarId and filter.
 */
@RpcService(path = "/xhr/calendar/future.do", requireLogin = true)
public interface FutureCommand extends RpcCommand {

    @RpcParser(parser = FutureEventsParser.class)
    FutureEvents excute(@RpcParam(name = "startDate") String startDate);

}
