/*
 * Declares the command that deletes one event-news item by id through the eventnews del endpoint.
 */
package com.netease.lemon.network.rpc.command.eventnews;

import com.netease.lemon.network.parser.impl.CheckStatusParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Marked not cacheable. The separate variant posts to /xhr/eventnews/separate/del.do instead.
 */
@CommandConfig(url = "/xhr/eventnews/del.do", cacheable = false)
public interface DelEventNewsCommand extends BaseCommand {

    /**
     * id is a boxed Long, so null can be passed, unlike the primitive ids of the direct-message
     * commands. CheckStatusParser yields the Boolean.
     */
    @ResultParser(parser = CheckStatusParser.class)
    public Boolean excute(
            @RequestParam(name = "id")
            Long id,
            @RequestParam(name = "token")
            String token);

}
