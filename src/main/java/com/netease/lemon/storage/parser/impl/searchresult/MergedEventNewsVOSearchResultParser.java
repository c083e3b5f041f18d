/*
 * Builds a SearchResult of MergedEventNewsVO from a JSON object; the base class reads the
 * pagination and MergedEventNewsVOListParser turns the "result" array into the list.
 */
package com.netease.lemon.storage.parser.impl.searchresult;

import com.netease.lemon.meta.vo.MergedEventNewsVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.JSONObjectParser;
import com.netease.lemon.storage.parser.impl.list.MergedEventNewsVOListParser;

public class MergedEventNewsVOSearchResultParser extends AbsSearchResultParser<MergedEventNewsVO> implements JSONObjectParser<SearchResult<MergedEventNewsVO>> {
    public MergedEventNewsVOSearchResultParser() {
        super(new MergedEventNewsVOListParser());
    }
}
