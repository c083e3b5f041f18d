/*
 * Turns a JSON array into a List of EventNewsVO via EventNewsVOParser; a null array gives null and
 * entries that fail are dropped.
 */
package com.netease.lemon.storage.parser.impl.list;

import org.json.JSONArray;

import com.netease.lemon.meta.vo.EventNewsVO;
import com.netease.lemon.storage.parser.JSONArrayParser;
import com.netease.lemon.storage.parser.impl.EventNewsVOParser;

import java.util.List;

public class EventNewsVOListParser extends AbsListParser<EventNewsVO> implements JSONArrayParser<List<EventNewsVO>> {
    public EventNewsVOListParser() {
        super(new EventNewsVOParser());
    }

    /**
     * Gives null for any list, so nothing is written.
     */
    @Override
    @Deprecated
    public JSONArray toJsonArray(List<EventNewsVO> list) {
        return null;
    }
}
