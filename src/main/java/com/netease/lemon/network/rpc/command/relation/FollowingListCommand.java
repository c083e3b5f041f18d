/*
 * Declares the query for the users someone follows. FollowingVOSearchResultParser turns the reply
 * into a SearchResult of FollowingVO.
 */
package com.netease.lemon.network.rpc.command.relation;

import com.netease.lemon.meta.vo.FollowingVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.network.parser.impl.searchresult.FollowingVOSearchResultParser;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * 获取关注列表 
 */
@CommandConfig(path="/xhr/relation/following.do",usePost=false)
public interface FollowingListCommand extends BaseCommand {

    /**
     * The argument names and types match the follower list exactly. Only the path, the parser and
     * the element type of the result differ.
     */
    @ResultParser(parser=FollowingVOSearchResultParser.class)
    public SearchResult<FollowingVO> excute(@RequestParam(name="userId") long userId
            ,@RequestParam(name="cursor") Long cursor 
            ,@RequestParam(name="page") int page
            ,@RequestParam(name="size") int size
            );
}
