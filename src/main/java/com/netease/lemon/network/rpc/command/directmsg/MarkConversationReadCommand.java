/*
 * Declares the command that marks the conversation with one user as read through the
 * markConversationRead endpoint.
 */
package com.netease.lemon.network.rpc.command.directmsg;

import com.netease.lemon.network.parser.impl.CheckStatusParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Marked not cacheable.
 */
@CommandConfig(url = "/xhr/dm/markConversationRead.do", cacheable = false)
public interface MarkConversationReadCommand extends BaseCommand {

    /**
     * This has the same shape as DelConversationCommand: a primitive userId plus a token, with the
     * reply turned into a Boolean by CheckStatusParser.
     */
    @ResultParser(parser = CheckStatusParser.class)
    public Boolean excute(
            @RequestParam(name = "userId")
            long userId,
            @RequestParam(name = "token")
            String token);

}
