/*
 * Parses a paged JSON reply of follower records into a SearchResult of FollowerVO.
 */
package com.netease.lemon.network.parser.impl.searchresult;

import com.netease.lemon.meta.vo.FollowerVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.network.parser.JSONObjectParser;
import com.netease.lemon.network.parser.impl.list.FollowerVOListParser;

/**
 * 关注记录 搜索结果对象
 * <p/>
 * 解析结果格式
 * SearchResult 格式：json方式
 */
public class FollowerVOSearchResultParser extends AbsSearchResultParser<FollowerVO> implements JSONObjectParser<SearchResult<FollowerVO>> {
    /**
     * 构造方法
     */
    public FollowerVOSearchResultParser() {
        // Passing the follower list parser to the base class fixes the element type. Pagination
        // and the raw JSON are handled the same way as in the sibling parsers.
        super(new FollowerVOListParser());
    }
}
