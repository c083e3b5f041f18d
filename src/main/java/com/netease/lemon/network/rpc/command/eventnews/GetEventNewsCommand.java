/*
 * Declares the command that reads merged event news within a since/until window, one page at a
 * time, as a SearchResult of MergedEventNewsVO.
 */
package com.netease.lemon.network.rpc.command.eventnews;

import com.netease.lemon.meta.vo.MergedEventNewsVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.network.parser.impl.searchresult.MergedEventNewsVOSearchResultParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Marked not cacheable.
 */
@CommandConfig(url = "/xhr/eventnews/get.do", cacheable = false)
public interface GetEventNewsCommand extends BaseCommand {

    /**
     * MergedEventNewsVOSearchResultParser builds the result. All four arguments are boxed, so
     * since, until, page or size can each be passed as null. The window is set by two bounds
     * rather than the single cursor that GetSeparateEventNewsCommand takes.
     */
    @ResultParser(parser = MergedEventNewsVOSearchResultParser.class)
    public SearchResult<MergedEventNewsVO> excute(
            @RequestParam(name = "since")
            Long since,
            @RequestParam(name = "until")
            Long until,
            @RequestParam(name = "page")
            Integer page,
            @RequestParam(name = "size")
            Integer size);

}
