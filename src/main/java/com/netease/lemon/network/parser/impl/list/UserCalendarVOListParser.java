/*
 * Turns an a_2 into a list of UserCalendarVO by running each element through UserCalendarVOParser
 * in AbsListParser.parseList.
 */
package com.netease.lemon.network.parser.impl.list;

import b.b.a_2;

import com.netease.lemon.meta.vo.calendar.UserCalendarVO;
import com.netease.lemon.network.parser.JSONArrayParser;
import com.netease.lemon.network.parser.impl.UserCalendarVOParser;

import java.util.List;

public class UserCalendarVOListParser extends AbsListParser<UserCalendarVO> implements JSONArrayParser<List<UserCalendarVO>> {

    @Deprecated
    @Override
    public a_2 toJsonArray(List<UserCalendarVO> t) {
        return null;
    }

    /**
     * This UserCalendarVOParser becomes the inherited parser field used for every element of the
     * array.
     */
    public UserCalendarVOListParser() {
        super(new UserCalendarVOParser());
    }
}
