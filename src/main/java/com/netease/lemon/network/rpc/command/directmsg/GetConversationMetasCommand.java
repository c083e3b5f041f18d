/*
 * Declares the command that lists conversation meta records page by page, returned as a
 * SearchResult of DirectMsgConversationMetaVO, with no user id argument.
 */
package com.netease.lemon.network.rpc.command.directmsg;

import com.netease.lemon.meta.vo.DirectMsgConversationMetaVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.network.parser.impl.searchresult.DirectMsgConversationMetaVOResultParser;
import com.netease.lemon.network.rpc.annotation.CommandConfig;
import com.netease.lemon.network.rpc.annotation.RequestParam;
import com.netease.lemon.network.rpc.annotation.ResultParser;
import com.netease.lemon.network.rpc.command.BaseCommand;

/**
 * Marked not cacheable.
 */
@CommandConfig(url = "/xhr/dm/getConversationMetas.do", cacheable = false)
public interface GetConversationMetasCommand extends BaseCommand {

    /**
     * DirectMsgConversationMetaVOResultParser builds the SearchResult. Only cursor is boxed and
     * may be null. page and size are primitive ints and always carry a value, unlike the Integer
     * paging arguments of GetConversationCommand.
     */
    @ResultParser(parser = DirectMsgConversationMetaVOResultParser.class)
    public SearchResult<DirectMsgConversationMetaVO> excute(
            @RequestParam(name = "cursor")
            Long cursor,
            @RequestParam(name = "page")
            int page,
            @RequestParam(name = "size")
            int size);

}
