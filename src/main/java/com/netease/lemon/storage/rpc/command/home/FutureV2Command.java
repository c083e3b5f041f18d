/*
 * Declares the V2 future call, which adds likedSize to the start date and still returns
 * FutureEvents through FutureEventsParser.
 */
package com.netease.lemon.storage.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.FutureEvents;
import com.netease.lemon.storage.parser.impl.FutureEventsParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/calendar/futureV2.do", requireLogin = true)
public interface FutureV2Command extends RpcCommand {

    /**
     * likedSize is a primitive int and cannot be null; FilteredFutureV2Command shares this path.
     */
    @RpcParser(parser = FutureEventsParser.class)
    FutureEvents excute(@RpcParam(name = "startDate") String startDate,
                        @RpcParam(name = "likedSize") int likedSize);
}
