/*
 * Declares the command that deletes the direct-message conversation with one user through the
 * delConversation endpoint.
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
@CommandConfig(url = "/xhr/dm/delConversation.do", cacheable = false)
public interface DelConversationCommand extends BaseCommand {

    /**
     * The status reply is turned into a Boolean by CheckStatusParser. userId is a primitive long,
     * so it can never be passed as null, and the token travels as its own parameter.
     */
    @ResultParser(parser = CheckStatusParser.class)
    public Boolean excute(
            @RequestParam(name = "userId")
            long userId,
            @RequestParam(name = "token")
            String token);

}
