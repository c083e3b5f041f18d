/*
 * Declares the call at the followSchoolTable path, which, unlike the plain follow call, also takes
 * an account and a password.
 */
package com.netease.lemon.storage.rpc.command.channel;

import com.netease.lemon.meta.vo.calendar.UserCalendarVO;
import com.netease.lemon.storage.parser.impl.UserCalendarVOParser;
import com.netease.lemon.storage.rpc.annotation.RpcParam;
import com.netease.lemon.storage.rpc.annotation.RpcParser;
import com.netease.lemon.storage.rpc.annotation.RpcService;
import com.netease.lemon.storage.rpc.command.RpcCommand;

@RpcService(path = "/xhr/channel/followSchoolTable.do", requireLogin = false)
public interface FollowSchoolTableCommand extends RpcCommand {

    /**
     * Arguments go under channelId, account, password and token, and UserCalendarVOParser is the
     * declared parser, the same as for FollowChannelCommand.
     */
    @RpcParser(parser = UserCalendarVOParser.class)
    public UserCalendarVO excute(@RpcParam(name = "channelId") long channelId, @RpcParam(name = "account") String account, @RpcParam(name = "password") String password, @RpcParam(name = "token") String token);

}
