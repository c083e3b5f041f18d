/*
 * Declares an asynchronous command that takes no arguments and fetches a User from a path under
 * serverUri, so the proxy sends only the version pair v.
 */
package com.netease.lemon.network.rpc.command.user;

import com.netease.lemon.meta.po.User;
import com.netease.lemon.network.parser.impl.UserParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

@CommandConfig(url = "/xhr/user/getUser.do", sync = false)
public interface GetUserCommand extends BaseCommand {
    @ResultParser(parser = UserParser.class)
    public User excute();

}
