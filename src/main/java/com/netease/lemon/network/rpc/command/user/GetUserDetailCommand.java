/*
 * Declares an asynchronous command that fetches a UserDetail for one user id from a path under
 * serverUri.
 */
package com.netease.lemon.network.rpc.command.user;

import com.netease.lemon.meta.vo.UserDetail;
import com.netease.lemon.network.parser.impl.UserDetailParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Network Command : get all details of given user's id
 */
@CommandConfig(url = "/xhr/user/getUserDetail.do", sync = false)
public interface GetUserDetailCommand extends BaseCommand {

    /**
     * The proxy boxes the long and sends its decimal text, so 42 is sent as userId=42.
     */
    @ResultParser(parser = UserDetailParser.class)
    public UserDetail excute(@RequestParam(name = "userId") long userId);

}
