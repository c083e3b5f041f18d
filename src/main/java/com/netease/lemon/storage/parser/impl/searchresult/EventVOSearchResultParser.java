/*
 * Builds a SearchResult of EventVO from a JSON object; the base class reads the pagination and
 * EventVOListParser turns the "result" array into the list.
 */
package com.netease.lemon.storage.parser.impl.searchresult;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.JSONObjectParser;
import com.netease.lemon.storage.parser.impl.list.EventVOListParser;

public class EventVOSearchResultParser extends AbsSearchResultParser<EventVO> implements JSONObjectParser<SearchResult<EventVO>> {
    public EventVOSearchResultParser() {
        super(new EventVOListParser());
    }
}
