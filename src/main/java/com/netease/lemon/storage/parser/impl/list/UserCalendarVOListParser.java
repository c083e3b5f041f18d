/*
 * Turns a JSON array into a List of UserCalendarVO by passing each entry to UserCalendarVOParser;
 * a null array gives null and bad entries are dropped.
 */
package com.netease.lemon.storage.parser.impl.list;

import org.json.JSONArray;

import com.netease.lemon.meta.vo.calendar.UserCalendarVO;
import com.netease.lemon.storage.parser.JSONArrayParser;
import com.netease.lemon.storage.parser.impl.UserCalendarVOParser;

import java.util.List;

public class UserCalendarVOListParser extends AbsListParser<UserCalendarVO> implements JSONArrayParser<List<UserCalendarVO>> {
    public UserCalendarVOListParser() {
        super(new UserCalendarVOParser());
    }

    /**
     * Gives null for every list passed in.
     */
    @Override
    @Deprecated
    public JSONArray toJsonArray(List<UserCalendarVO> list) {
        return null;
    }
}
