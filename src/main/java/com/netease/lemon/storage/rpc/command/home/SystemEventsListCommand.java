/*
 * Declares the system events call over a date span, returning a list of events through
 * EventVOListParser, the parser the schedule call also uses.
 */
package com.netease.lemon.storage.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.storage.parser.impl.list.EventVOListParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

import java.util.List;

@RpcService(path = "/xhr/calendar/systemEvents.do", requireLogin = false)
public interface SystemEventsListCommand extends RpcCommand {

    /**
     * Unlike the schedule call it takes no owner, calendar or filter, only the start and end
     * dates.
     */
    @RpcParser(parser = EventVOListParser.class)
    List<EventVO> excute(
            @RpcParam(name = "startDate") String startDate,
            @RpcParam(name = "endDate") String endDate
                        );
}
