/*
 * Declares an asynchronous login request to an absolute HTTPS URL; the five arguments become form
 * pairs in declaration order, and LoginParser maps the reply to a LoginResult.
 */
package com.netease.lemon.network.rpc.command.user;

import com.netease.lemon.meta.LoginResult;
import com.netease.lemon.network.parser.impl.LoginParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

@CommandConfig(url = "https://reg.portal.example/services/userlogin", sync = false)
public interface LoginCommand extends BaseCommand {

    /**
     * passtype and type are sent as decimal text; a null username or password is left out of the
     * request rather than sent empty.
     */
    @ResultParser(parser = LoginParser.class)
    public LoginResult execute(
            @RequestParam(name = "username") String username
            , @RequestParam(name = "password") String password
            , @RequestParam(name = "product") String product
            , @RequestParam(name = "passtype") int passtype
            , @RequestParam(name = "type") int type);
}
