/*
 * Declares the call that follows a user. It sends the user id with a token, and FollowingVOParser
 * turns the reply into a FollowingVO.
 */
package com.netease.lemon.network.rpc.command.relation;

import com.netease.lemon.meta.vo.FollowingVO;
import com.netease.lemon.network.parser.impl.FollowingVOParser;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * 关注用户
 */
@CommandConfig(path="/xhr/relation/follow.do",usePost=false)
public interface FollowCommand extends BaseCommand {


    /**
     * This call returns a FollowingVO object, while the unfollow call yields only a Boolean.
     * userId is a primitive long and token a String.
     */
    @ResultParser(parser=FollowingVOParser.class)
    public FollowingVO excute(@RequestParam(name="userId") long userId
            ,@RequestParam(name="token") String token
            );
}
