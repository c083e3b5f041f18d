/*
 * Turns an a_2 into a list of FollowingVO by running each element through FollowingVOParser in
 * AbsListParser.parseList.
 */
package com.netease.lemon.network.parser.impl.list;

import b.b.a_2;

import com.netease.lemon.meta.vo.FollowingVO;
import com.netease.lemon.network.parser.JSONArrayParser;
import com.netease.lemon.network.parser.impl.FollowingVOParser;

import java.util.List;

public class FollowingVOListParser extends AbsListParser<FollowingVO>  implements JSONArrayParser<List<FollowingVO>> {

    public FollowingVOListParser() {
        // This FollowingVOParser becomes the inherited parser field used for each element.
        super(new FollowingVOParser());
    }

    @Deprecated
    @Override
    public a_2 toJsonArray(List<FollowingVO> t) {
        return null;
    }
}
