package com.netease.lemon.storage.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.storage.parser.impl.EventVOParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

/**
 * The only command in this package that sets a content type, declared as JSON in UTF-8.
 */
@RpcService(path = "/xhr/calendar/event/save.do", requireLogin = false, contentType = "application/json;charset=UTF-8")
public interface EventSaveCommand extends RpcCommand {

    /**
     * The body goes as an unnamed parameter marked as the raw request body and holding chars.
     */
    @RpcParser(parser = EventVOParser.class)
    EventVO excute(
            @RpcParam(name = "", body = true) char[] file,
            @RpcParam(name = "token") String token
                  );
}
