/*
 * Turns an a_2 into a list of DirectMsgConversationMetaVO by running each element through
 * DirectMsgConversationMetaVOParser in AbsListParser.parseList, which skips elements it cannot
 * handle.
 */
package com.netease.lemon.network.parser.impl.list;

import b.b.a_2;

import com.netease.lemon.meta.vo.DirectMsgConversationMetaVO;
import com.netease.lemon.network.parser.JSONArrayParser;
import com.netease.lemon.network.parser.impl.DirectMsgConversationMetaVOParser;

import java.util.List;

public class DirectMsgConversationMetaVOListParser extends AbsListParser<DirectMsgConversationMetaVO> implements JSONArrayParser<List<DirectMsgConversationMetaVO>>  {

    public DirectMsgConversationMetaVOListParser() {
        // This parser becomes the inherited parser field used for every element.
        super(new DirectMsgConversationMetaVOParser());
    }

    @Deprecated
    @Override
    public a_2 toJsonArray(List<DirectMsgConversationMetaVO> t) {
        return null;
    }
}
