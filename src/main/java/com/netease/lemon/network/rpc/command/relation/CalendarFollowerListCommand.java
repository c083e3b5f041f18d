/*
 * Declares the follower query for a calendar, with usePost set to true. It returns a SearchResult
 * of FollowerVO built by FollowerVOSearchResultParser, the same parser the user follower list
 * uses.
 */
package com.netease.lemon.network.rpc.command.relation;

import com.netease.lemon.meta.vo.FollowerVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.network.parser.impl.searchresult.FollowerVOSearchResultParser;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * 获取日历的关注者列表
 */
@CommandConfig(path="/xhr/relation/calendar/follower.do",usePost=true)
public interface CalendarFollowerListCommand extends BaseCommand {

    /**
     * cursor is a boxed Long and may be null, while page and size are primitive ints. The
     * arguments match the user follower list, except that calendarId takes the place of userId.
     */
    @ResultParser(parser=FollowerVOSearchResultParser.class)
    public SearchResult<FollowerVO> excute(@RequestParam(name="calendarId") long calendarId
            ,@RequestParam(name="cursor") Long cursor 
            ,@RequestParam(name="page") int page
            ,@RequestParam(name="size") int size
            );
}
