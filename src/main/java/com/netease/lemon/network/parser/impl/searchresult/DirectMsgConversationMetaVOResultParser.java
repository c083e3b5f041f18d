/*
 * Parses a paged JSON reply of direct-message conversation metadata into a SearchResult. The base
 * class fills in the pagination and the full JSON text of the reply.
 */
package com.netease.lemon.network.parser.impl.searchresult;

import com.netease.lemon.meta.vo.DirectMsgConversationMetaVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.network.parser.JSONObjectParser;
import com.netease.lemon.network.parser.impl.list.DirectMsgConversationMetaVOListParser;

/**
 * 解析DirectMsgConversationMetaVO及分页信息的解析器
 */
public class DirectMsgConversationMetaVOResultParser extends AbsSearchResultParser<DirectMsgConversationMetaVO> implements
        JSONObjectParser<SearchResult<DirectMsgConversationMetaVO>> {
    public DirectMsgConversationMetaVOResultParser() {
        // A new list parser is created for each instance and is used by every later parseList call
        // to turn the result array into DirectMsgConversationMetaVO items.
        super(new DirectMsgConversationMetaVOListParser());
    }
}
