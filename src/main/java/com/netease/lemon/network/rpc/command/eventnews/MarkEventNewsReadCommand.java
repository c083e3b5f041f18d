/*
 * Declares the command that marks one event-news item as read, identified by a boxed Long id and a
 * token.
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
@CommandConfig(url = "/xhr/eventnews/markRead.do", cacheable = false)
public interface MarkEventNewsReadCommand extends BaseCommand {

    /**
     * CheckStatusParser turns the reply into a Boolean, the same result shape as the two
     * event-news delete commands.
     */
    @ResultParser(parser = CheckStatusParser.class)
    public Boolean excute(
            @RequestParam(name = "id")
            Long id,
            @RequestParam(name = "token")
            String token);

}
