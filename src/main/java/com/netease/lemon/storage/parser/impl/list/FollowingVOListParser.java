/*
 * Turns a JSON array into a List of FollowingVO via FollowingVOParser; a null array gives null and
 * entries that fail are left out.
 */
package com.netease.lemon.storage.parser.impl.list;

import org.json.JSONArray;

import com.netease.lemon.meta.vo.FollowingVO;
import com.netease.lemon.storage.parser.JSONArrayParser;
import com.netease.lemon.storage.parser.impl.FollowingVOParser;

import java.util.List;

public class FollowingVOListParser extends AbsListParser<FollowingVO> implements JSONArrayParser<List<FollowingVO>> {
    public FollowingVOListParser() {
        super(new FollowingVOParser());
    }

    /**
     * Gives null whatever list is passed.
     */
    @Override
    @Deprecated
    public JSONArray toJsonArray(List<FollowingVO> list) {
        return null;
    }
}
