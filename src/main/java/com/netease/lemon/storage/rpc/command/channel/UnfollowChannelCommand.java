/*
 * Declares the unfollow call for a channel, which is answered with a Boolean, through annotations
 * alone.
 */
package com.netease.lemon.storage.rpc.command.channel;

import com.netease.lemon.storage.parser.impl.CheckStatusParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/channel/unfollow.do", requireLogin = false)
public interface UnfollowChannelCommand extends RpcCommand {

    /**
     * Channel id and token go under their own names, and CheckStatusParser is the declared parser,
     * as for the delete and feedback calls.
     */
    @RpcParser(parser = CheckStatusParser.class)
    public Boolean excute(@RpcParam(name = "channelId") long channelId, @RpcParam(name = "token") String token);
}
