/*
 * Declares the delete command for separate event news. Its arguments and result match
 * DelEventNewsCommand, but it is bound to the separate/del endpoint.
 */
package com.netease.lemon.network.rpc.command.eventnews;

import com.netease.lemon.network.parser.impl.CheckStatusParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Marked not cacheable.
 */
@CommandConfig(url = "/xhr/eventnews/separate/del.do", cacheable = false)
public interface DelSeparateEventNewsCommand extends BaseCommand {

    /**
     * Takes a boxed Long id and a token. CheckStatusParser reduces the reply to a Boolean, so
     * callers handle it exactly like the non-separate delete.
     */
    @ResultParser(parser = CheckStatusParser.class)
    public Boolean excute(
            @RequestParam(name = "id")
            Long id,
            @RequestParam(name = "token")
            String token);

}
