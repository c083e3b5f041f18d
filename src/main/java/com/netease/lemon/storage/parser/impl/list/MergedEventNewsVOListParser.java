/*
 * Turns a JSON array into a List of MergedEventNewsVO via MergedEventNewsVOParser;
 * MergedEventNewsVOSearchResultParser reads its result array through this class.
 */
package com.netease.lemon.storage.parser.impl.list;

import org.json.JSONArray;

import com.netease.lemon.meta.vo.MergedEventNewsVO;
import com.netease.lemon.storage.parser.JSONArrayParser;
import com.netease.lemon.storage.parser.impl.MergedEventNewsVOParser;

import java.util.List;

public class MergedEventNewsVOListParser extends AbsListParser<MergedEventNewsVO> implements JSONArrayParser<List<MergedEventNewsVO>> {
    public MergedEventNewsVOListParser() {
        super(new MergedEventNewsVOParser());
    }

    /**
     * Gives null for any list, so no JSON is produced.
     */
    @Override
    @Deprecated
    public JSONArray toJsonArray(List<MergedEventNewsVO> list) {
        return null;
    }
}
