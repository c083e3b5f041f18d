/*
 * Turns a JSON array into a List of College, handing each entry to CollegeParser through the
 * inherited parseList.
 */
package com.netease.lemon.storage.parser.impl.list;

import org.json.JSONArray;

import com.netease.lemon.meta.po.College;
import com.netease.lemon.storage.parser.JSONArrayParser;
import com.netease.lemon.storage.parser.impl.CollegeParser;

import java.util.List;

public class CollegeListParser extends AbsListParser<College> implements JSONArrayParser<List<College>> {

    public CollegeListParser() {
        super(new CollegeParser());
    }

    /**
     * Gives null for any list, so no JSON array is produced.
     */
    @Override
    @Deprecated
    public JSONArray toJsonArray(List<College> list) {
        return null;
    }

}
