/*
 * Turns an a_2 into a list of EventVO by running each element through EventVOParser in
 * AbsListParser.parseList.
 */
package com.netease.lemon.network.parser.impl.list;

import b.b.a_2;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.network.parser.JSONArrayParser;
import com.netease.lemon.network.parser.impl.EventVOParser;

import java.util.List;

public class EventVOListParser extends AbsListParser<EventVO> implements JSONArrayParser<List<EventVO>> {

    public EventVOListParser() {
        // This EventVOParser becomes the inherited parser field used for each element.
        super(new EventVOParser());
    }

    @Deprecated
    @Override
    public a_2 toJsonArray(List<EventVO> t) {
        return null;
    }

}
