/*
 * Declares the call for the events a user created. It takes the same four arguments as the
 * liked-events call, including likedSize, but targets its own path and returns a CreatedEvents
 * built by CreatedEventsParser.
 */
package com.netease.lemon.network.rpc.command.home;

import com.netease.lemon.meta.vo.calendar.CreatedEvents;
import com.netease.lemon.network.parser.impl.CreatedEventsParser;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * 获取用户创建的活动列表
 *
 */
@CommandConfig(path="/xhr/calendar/myEvents.do",usePost=false)
public interface GetMyEventsCommand extends BaseCommand {

    /**
     * userId is a primitive long and page, size and likedSize are primitive ints, so no argument
     * can be null. likedSize goes out under the same name as in the liked-events call.
     */
    @ResultParser(parser=CreatedEventsParser.class)
    public CreatedEvents excute (@RequestParam(name="userId") long userId
                                ,@RequestParam(name="page") int page
                                ,@RequestParam(name="size") int size
                                ,@RequestParam(name="likedSize") int likedSize
                            ); 

}
