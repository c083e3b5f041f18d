/*
 * Builds a SearchResult of FollowingVO from a JSON object; the base class reads the pagination and
 * FollowingVOListParser turns the "result" array into the list.
 */
package com.netease.lemon.storage.parser.impl.searchresult;

import com.netease.lemon.meta.vo.FollowingVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.JSONObjectParser;
import com.netease.lemon.storage.parser.impl.list.FollowingVOListParser;

public class FollowingVOSearchResultParser extends AbsSearchResultParser<FollowingVO> implements JSONObjectParser<SearchResult<FollowingVO>> {
    public FollowingVOSearchResultParser() {
        super(new FollowingVOListParser());
    }
}
