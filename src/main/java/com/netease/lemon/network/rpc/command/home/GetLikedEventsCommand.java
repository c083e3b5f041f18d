/*
 * Declares the call that fetches the events a user has liked. CommandConfig binds it to its path
 * with usePost set to false, each argument carries a RequestParam name, and LikedEventsParser
 * turns the reply into a LikedEvents.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.LikedEvents;
import com.netease.lemon.network.parser.impl.LikedEventsParser;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * 获取用户喜欢的活动列表
 *
 */
@CommandConfig(path="/xhr/user/getLikedEvents.do",usePost=false)
public interface GetLikedEventsCommand extends BaseCommand {

    /**
     * The request names come from each RequestParam, not from the Java parameter names. Renaming a
     * Java parameter leaves the request unchanged, while editing a name attribute changes it. All
     * four arguments are primitives, so none can be null.
     */
    @ResultParser(parser=LikedEventsParser.class)
    public LikedEvents excute (@RequestParam(name="userId") long userId
                                ,@RequestParam(name="page") int page
                                ,@RequestParam(name="size") int size
                                ,@RequestParam(name="likedSize") int likedSize
                            ); 

}
