/*
 * Parses a paged JSON reply of direct messages into a SearchResult of DirectMsgVO. Pagination is
 * read from the reply's pagination object.
 */
package com.netease.lemon.network.parser.impl.searchresult;

import com.netease.lemon.meta.vo.DirectMsgVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.network.parser.JSONObjectParser;
import com.netease.lemon.network.parser.impl.list.DirectMsgVOListParser;

public class DirectMsgVOSearchResultParser extends AbsSearchResultParser<DirectMsgVO> implements JSONObjectParser<SearchResult<DirectMsgVO>> {
    /**
     * 构造方法
     */
    public DirectMsgVOSearchResultParser() {
        // Only the result array goes through this list parser; the rest is parsed by the base
        // class.
        super(new DirectMsgVOListParser());
    }
}
