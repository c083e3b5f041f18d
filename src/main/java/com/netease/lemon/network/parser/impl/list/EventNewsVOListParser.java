/*
 * Turns an a_2 into a list of EventNewsVO by running each element through EventNewsVOParser in
 * AbsListParser.parseList.
 */
package com.netease.lemon.network.parser.impl.list;

import b.b.a_2;

import com.netease.lemon.meta.vo.EventNewsVO;
import com.netease.lemon.network.parser.JSONArrayParser;
import com.netease.lemon.network.parser.impl.EventNewsVOParser;

import java.util.List;

public class EventNewsVOListParser extends AbsListParser<EventNewsVO> implements JSONArrayParser<List<EventNewsVO>>{

    public EventNewsVOListParser() {
        // This EventNewsVOParser becomes the inherited parser field used for each element.
        super(new EventNewsVOParser());
    }

    @Deprecated
    @Override
    public a_2 toJsonArray(List<EventNewsVO> t) {
        return null;
    }


}
