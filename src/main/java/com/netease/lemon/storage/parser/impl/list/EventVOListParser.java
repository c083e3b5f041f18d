/*
 * Turns a JSON array into a List of EventVO via EventVOParser; EventVOSearchResultParser reads its
 * result array through this class.
 */
package com.netease.lemon.storage.parser.impl.list;

import org.json.JSONArray;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.storage.parser.JSONArrayParser;
import com.netease.lemon.storage.parser.impl.EventVOParser;

import java.util.List;

public class EventVOListParser extends AbsListParser<EventVO> implements JSONArrayParser<List<EventVO>> {
    public EventVOListParser() {
        super(new EventVOParser());
    }

    /**
     * Gives null for every list passed in.
     */
    @Override
    @Deprecated
    public JSONArray toJsonArray(List<EventVO> list) {
        return null;
    }
}
