/*
 * Turns a JSON array into a List of UserOutline via UserOutlineParser;
 * UserOutlineSearchResultParser reads its result array through this class.
 */
package com.netease.lemon.storage.parser.impl.list;

import org.json.JSONArray;

import com.netease.lemon.meta.vo.calendar.UserOutline;
import com.netease.lemon.storage.parser.JSONArrayParser;
import com.netease.lemon.storage.parser.impl.UserOutlineParser;

import java.util.List;

public class UserOutlineListParser extends AbsListParser<UserOutline> implements JSONArrayParser<List<UserOutline>> {
    public UserOutlineListParser() {
        super(new UserOutlineParser());
    }

    /**
     * Gives null whatever list it gets.
     */
    @Override
    @Deprecated
    public JSONArray toJsonArray(List<UserOutline> list) {
        return null;
    }
}
