/*
 * Turns an a_2 into a list of CommentVO by running each element through CommentVOParser in
 * AbsListParser.parseList.
 */
package com.netease.lemon.network.parser.impl.list;

import b.b.a_2;

import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.network.parser.JSONArrayParser;
import com.netease.lemon.network.parser.impl.CommentVOParser;

import java.util.List;

public class CommentVOListParser extends AbsListParser<CommentVO> implements JSONArrayParser<List<CommentVO>> {

    public CommentVOListParser() {
        // This CommentVOParser becomes the inherited parser field.
        super(new CommentVOParser());
    }

    @Deprecated
    @Override
    public a_2 toJsonArray(List<CommentVO> t) {
        return null;
    }
}
