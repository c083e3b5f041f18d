/*
 * Turns an a_2 into a list of MergedEventNewsVO by running each element through
 * MergedEventNewsVOParser in AbsListParser.parseList.
 */
package com.netease.lemon.network.parser.impl.list;

import b.b.a_2;

import com.netease.lemon.meta.vo.MergedEventNewsVO;
import com.netease.lemon.network.parser.JSONArrayParser;
import com.netease.lemon.network.parser.impl.MergedEventNewsVOParser;

import java.util.List;

public class MergedEventNewsVOListParser extends AbsListParser<MergedEventNewsVO> implements JSONArrayParser<List<MergedEventNewsVO>> {

    public MergedEventNewsVOListParser() {
        // This MergedEventNewsVOParser becomes the inherited parser field used for each element of
        // the array.
        super(new MergedEventNewsVOParser());
    }

    @Deprecated
    @Override
    public a_2 toJsonArray(List<MergedEventNewsVO> t) {
        return null;
    }
}
