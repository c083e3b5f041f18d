/*
 * Declares the call that unfollows a user by id with a token. CheckStatusParser reduces the reply
 * to a Boolean.
 */
package com.netease.lemon.network.rpc.command.relation;

import com.netease.lemon.network.parser.impl.CheckStatusParser;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * 取消关注用户
 */
@CommandConfig(path="/xhr/relation/unfollow.do",usePost=false)
public interface UnfollowCommand extends BaseCommand {

    /**
     * The return type is the boxed Boolean, unlike the primitive boolean of the report and ignore
     * calls, which use the same parser. userId is a primitive long.
     */
    @ResultParser(parser=CheckStatusParser.class)
    public Boolean excute(@RequestParam(name="userId") long userId
                        ,@RequestParam(name="token") String token
                );
}
