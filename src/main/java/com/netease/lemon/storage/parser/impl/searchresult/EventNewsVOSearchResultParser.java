/*
 * Builds a SearchResult of EventNewsVO from a JSON object; the base class reads the pagination and
 * EventNewsVOListParser turns the "result" array into the list.
 */
package com.netease.lemon.storage.parser.impl.searchresult;

import com.netease.lemon.meta.vo.EventNewsVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.JSONObjectParser;
import com.netease.lemon.storage.parser.impl.list.EventNewsVOListParser;

public class EventNewsVOSearchResultParser extends AbsSearchResultParser<EventNewsVO> implements JSONObjectParser<SearchResult<EventNewsVO>> {
    public EventNewsVOSearchResultParser() {
        super(new EventNewsVOListParser());
    }
}
