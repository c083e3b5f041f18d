/*
 * Turns an a_2 into a list of FollowerVO by running each element through FollowerVOParser in
 * AbsListParser.parseList.
 */
package com.netease.lemon.network.parser.impl.list;

import b.b.a_2;

import com.netease.lemon.meta.vo.FollowerVO;
import com.netease.lemon.network.parser.JSONArrayParser;
import com.netease.lemon.network.parser.impl.FollowerVOParser;

import java.util.List;

public class FollowerVOListParser extends AbsListParser<FollowerVO> implements JSONArrayParser<List<FollowerVO>> {

    public FollowerVOListParser() {
        // This FollowerVOParser becomes the inherited parser field used for each element.
        super(new FollowerVOParser());
    }

    @Deprecated
    @Override
    public a_2 toJsonArray(List<FollowerVO> t) {
        return null;
    }
}
