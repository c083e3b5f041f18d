/*
 * Declares the follow call for a channel, which is answered with a UserCalendarVO, only through
 * annotations on an interface.
 */
package com.netease.lemon.storage.rpc.command.channel;

import com.netease.lemon.meta.vo.calendar.UserCalendarVO;
import com.netease.lemon.storage.parser.impl.UserCalendarVOParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/channel/follow.do", requireLogin = false)
public interface FollowChannelCommand extends RpcCommand {

    /**
     * Channel id, filter and token go under their own names, and UserCalendarVOParser is named as
     * the parser, as in FollowSchoolTableCommand.
     */
    @RpcParser(parser = UserCalendarVOParser.class)
    public UserCalendarVO excute(@RpcParam(name = "channelId") long channelId, @RpcParam(name = "filter") String filter, @RpcParam(name = "token") String token);
}
