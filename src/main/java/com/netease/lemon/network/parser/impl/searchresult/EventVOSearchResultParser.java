/*
 * Parses a paged JSON reply of calendar events into a SearchResult of EventVO. The reply's full
 * JSON text is kept alongside the parsed items and pagination.
 */
package com.netease.lemon.network.parser.impl.searchresult;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.network.parser.JSONObjectParser;
import com.netease.lemon.network.parser.impl.list.EventVOListParser;

/**
 * EventVO搜索结果对象
 *
 * 解析结果格式
 * SearchResult 格式：json方式
 */
public class EventVOSearchResultParser extends AbsSearchResultParser<EventVO> implements JSONObjectParser<SearchResult<EventVO>> {
    /**
     * 构造方法
     */
    public EventVOSearchResultParser() {
        // The event list parser converts the result array into EventVO items.
        super(new EventVOListParser());
    }
}
