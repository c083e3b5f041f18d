/*
 * Builds a SearchResult of DirectMsgVO from a JSON object; the base class reads the pagination and
 * DirectMsgVOListParser turns the "result" array into the list.
 */
package com.netease.lemon.storage.parser.impl.searchresult;

import com.netease.lemon.meta.vo.DirectMsgVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.JSONObjectParser;
import com.netease.lemon.storage.parser.impl.list.DirectMsgVOListParser;

public class DirectMsgVOSearchResultParser extends AbsSearchResultParser<DirectMsgVO> implements JSONObjectParser<SearchResult<DirectMsgVO>> {
    public DirectMsgVOSearchResultParser() {
        super(new DirectMsgVOListParser());
    }
}
