/*
 * Parses a paged JSON reply of event news into a SearchResult of EventNewsVO. The result array
 * becomes the item list, and the page, size and total fields form the Pagination.
 */
package com.netease.lemon.network.parser.impl.searchresult;

import com.netease.lemon.meta.vo.EventNewsVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.network.parser.JSONObjectParser;
import com.netease.lemon.network.parser.impl.list.EventNewsVOListParser;

/**
 * EventNewsVO搜索结果对象
 *
 * 解析结果格式
 * SearchResult 格式：json方式
 */
public class EventNewsVOSearchResultParser extends AbsSearchResultParser<EventNewsVO> implements JSONObjectParser<SearchResult<EventNewsVO>> {
    /**
     * 构造方法
     */
    public EventNewsVOSearchResultParser() {
        // Supplies the list parser for the EventNewsVO elements.
        super(new EventNewsVOListParser());
    }
}
