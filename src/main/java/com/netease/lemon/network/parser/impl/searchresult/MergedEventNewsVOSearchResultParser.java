/*
 * Parses a paged JSON reply of merged event news into a SearchResult of MergedEventNewsVO. The
 * base class builds the Pagination from the page, size and total fields.
 */
package com.netease.lemon.network.parser.impl.searchresult;

import com.netease.lemon.meta.vo.MergedEventNewsVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.network.parser.JSONObjectParser;
import com.netease.lemon.network.parser.impl.list.MergedEventNewsVOListParser;

/**
 * MergedEventNews 搜索结果对象
 *
 * 解析结果格式
 * SearchResult 格式：json方式
 */
public class MergedEventNewsVOSearchResultParser extends AbsSearchResultParser<MergedEventNewsVO> implements JSONObjectParser<SearchResult<MergedEventNewsVO>> {
    /**
     * 构造方法
     */
    public MergedEventNewsVOSearchResultParser() {
        // The merged event news list parser turns the result array into MergedEventNewsVO items.
        super(new MergedEventNewsVOListParser());
    }
}
