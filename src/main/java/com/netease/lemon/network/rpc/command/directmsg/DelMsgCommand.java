/*
 * Declares the command that deletes a single direct message, identified by dmId, through the
 * delMsg endpoint.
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
@CommandConfig(url = "/xhr/dm/delMsg.do", cacheable = false)
public interface DelMsgCommand extends BaseCommand {

    /**
     * The status reply is turned into a Boolean by CheckStatusParser. dmId is a primitive long and
     * must always be given, and the token is a separate parameter.
     */
    @ResultParser(parser = CheckStatusParser.class)
    public Boolean excute(
            @RequestParam(name = "dmId")
            long dmId,
            @RequestParam(name = "token")
            String token);

}
