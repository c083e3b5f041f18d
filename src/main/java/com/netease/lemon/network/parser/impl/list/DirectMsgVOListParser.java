/*
 * Turns an a_2 into a list of DirectMsgVO by running each element through DirectMsgVOParser in
 * AbsListParser.parseList.
 */
package com.netease.lemon.network.parser.impl.list;

import b.b.a_2;

import com.netease.lemon.meta.vo.DirectMsgVO;
import com.netease.lemon.network.parser.JSONArrayParser;
import com.netease.lemon.network.parser.impl.DirectMsgVOParser;

import java.util.List;

public class DirectMsgVOListParser extends AbsListParser<DirectMsgVO> implements JSONArrayParser<List<DirectMsgVO>> {

    public DirectMsgVOListParser() {
        // This DirectMsgVOParser becomes the inherited parser field used for each element.
        super(new DirectMsgVOParser());
    }

    @Deprecated
    @Override
    public a_2 toJsonArray(List<DirectMsgVO> t) {
        return null;
    }
}
