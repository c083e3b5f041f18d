/*
 * Declares the query for a user's followers, with usePost set to false. It returns a SearchResult
 * of FollowerVO and shares its parser with the calendar follower list.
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
 * 获取粉丝列表
 */
@CommandConfig(path="/xhr/relation/follower.do",usePost=false)
public interface FollowerListCommand extends BaseCommand {

    /**
     * Paging uses a Long cursor that may be null together with primitive page and size ints. The
     * following list uses the same trio.
     */
    @ResultParser(parser=FollowerVOSearchResultParser.class)
    public SearchResult<FollowerVO> excute(@RequestParam(name="userId") long userId
            ,@RequestParam(name="cursor") Long cursor 
            ,@RequestParam(name="page") int page
            ,@RequestParam(name="size") int size
            );
}
