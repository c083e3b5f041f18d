/*
 * Declares the schedule call: one owner's calendars, a filter and a start and end date go in, and
 * a list of events comes out through EventVOListParser.
 */
package com.netease.lemon.storage.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.storage.parser.impl.list.EventVOListParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

import java.util.List;

@RpcService(path = "/xhr/calendar/schedule.do", requireLogin = false)
public abstract interface CalendarScheduleCommand extends RpcCommand {

    /**
     * ownerId is a boxed Long and may be null; calendarId takes an array, so several calendars go
     * in one call.
     */
    @RpcParser(parser = EventVOListParser.class)
    List<EventVO> excute(
            @RpcParam(name = "ownerId") Long ownerId,
            @RpcParam(name = "calendarId") Long[] calendarId,
            @RpcParam(name = "filter") String filter,
            @RpcParam(name = "startDate") String startDate,
            @RpcParam(name = "endDate") String endDate
                        );
}
