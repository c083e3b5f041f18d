/*
 * Declares the command that fetches one page of the direct messages in the conversation with a
 * given user, returned as a SearchResult of DirectMsgVO items.
 */
package com.netease.lemon.network.rpc.command.directmsg;

import com.netease.lemon.meta.vo.DirectMsgVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.network.parser.impl.searchresult.DirectMsgVOSearchResultParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Marked not cacheable.
 */
@CommandConfig(url = "/xhr/dm/getConversation.do", cacheable = false)
public interface GetConversationCommand extends BaseCommand {

    /**
     * DirectMsgVOSearchResultParser builds the paged result. cursor, page and size are boxed
     * types, so a caller may pass null for any of them. userId is a primitive and must always be
     * given.
     */
    @ResultParser(parser = DirectMsgVOSearchResultParser.class)
    public SearchResult<DirectMsgVO> excute(
            @RequestParam(name = "userId")
            long userId,
            @RequestParam(name = "cursor")
            Long cursor,
            @RequestParam(name = "page")
            Integer page,
            @RequestParam(name = "size")
            Integer size);

}
