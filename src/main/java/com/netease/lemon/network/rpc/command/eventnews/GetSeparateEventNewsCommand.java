/*
 * Declares the command that pages through separate event-news items, returned as a SearchResult of
 * EventNewsVO rather than the merged type.
 */
package com.netease.lemon.network.rpc.command.eventnews;

import com.netease.lemon.meta.vo.EventNewsVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.network.parser.impl.searchresult.EventNewsVOSearchResultParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Marked not cacheable.
 */
@CommandConfig(url = "/xhr/eventnews/separate/get.do", cacheable = false)
public interface GetSeparateEventNewsCommand extends BaseCommand {

    /**
     * EventNewsVOSearchResultParser builds the result. Paging uses a Long cursor plus Integer page
     * and size. All three are boxed, so each may be passed as null.
     */
    @ResultParser(parser = EventNewsVOSearchResultParser.class)
    public SearchResult<EventNewsVO> excute(
            @RequestParam(name = "cursor")
            Long cursor,
            @RequestParam(name = "page")
            Integer page,
            @RequestParam(name = "size")
            Integer size);

}
