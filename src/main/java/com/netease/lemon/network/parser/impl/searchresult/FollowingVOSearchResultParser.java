/*
 * Parses a paged JSON reply of following records into a SearchResult of FollowingVO.
 */
package com.netease.lemon.network.parser.impl.searchresult;

import com.netease.lemon.meta.vo.FollowingVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.network.parser.JSONObjectParser;
import com.netease.lemon.network.parser.impl.list.FollowingVOListParser;

/**
 * 关注记录 搜索结果对象
 * <p/>
 * 解析结果格式
 * SearchResult 格式：json方式
 */
public class FollowingVOSearchResultParser extends AbsSearchResultParser<FollowingVO> implements JSONObjectParser<SearchResult<FollowingVO>> {
    /**
     * 构造方法
     */
    public FollowingVOSearchResultParser() {
        // Passing the following list parser to the base class fixes the element type. Pagination
        // and the raw JSON are handled the same way as in the sibling parsers.
        super(new FollowingVOListParser());
    }
}
