/*
 * Declares the call that fetches a single event by id and calendar id, parsed by EventVOParser,
 * the same parser the save call uses.
 */
package com.netease.lemon.storage.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.storage.parser.impl.EventVOParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/calendar/event/get.do", requireLogin = false)
public interface GetEventCommand extends RpcCommand {

    /**
     * Takes no token, unlike the delete, like and dislike calls on the same event ids.
     */
    @RpcParser(parser = EventVOParser.class)
    EventVO excute(
            @RpcParam(name = "id") long id,
            @RpcParam(name = "calendarId") long calendarId
                  );
}
