/*
 * Turns a JSON array into a List of DirectMsgVO via DirectMsgVOParser; entries that fail to parse
 * are skipped by the inherited parseList.
 */
package com.netease.lemon.storage.parser.impl.list;

import org.json.JSONArray;

import com.netease.lemon.meta.vo.DirectMsgVO;
import com.netease.lemon.storage.parser.JSONArrayParser;
import com.netease.lemon.storage.parser.impl.DirectMsgVOParser;

import java.util.List;

public class DirectMsgVOListParser extends AbsListParser<DirectMsgVO> implements JSONArrayParser<List<DirectMsgVO>> {
    public DirectMsgVOListParser() {
        super(new DirectMsgVOParser());
    }

    /**
     * Gives null for any list, including an empty one.
     */
    @Override
    @Deprecated
    public JSONArray toJsonArray(List<DirectMsgVO> list) {
        return null;
    }
}
