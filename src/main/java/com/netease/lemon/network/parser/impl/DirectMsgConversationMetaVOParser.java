/*
 * Builds a DirectMsgConversationMetaVO from the "data" object. It copies the latest message's
 * content, role and time, plus the total and unread counts. The nested participant goes to a
 * UserOutlineParser held in a field and reused on every call.
 */
package com.netease.lemon.network.parser.impl;

import b.b.c;

import com.netease.lemon.meta.vo.DirectMsgConversationMetaVO;
import com.netease.lemon.network.parser.AbsJSONObjectParser;

public class DirectMsgConversationMetaVOParser extends
        AbsJSONObjectParser<DirectMsgConversationMetaVO> {

    private UserOutlineParser userOutlineParser = new UserOutlineParser();

    @Override
    public c toJson(DirectMsgConversationMetaVO vo) {
        return toConversationJson(vo);
    }

    @Override
    public DirectMsgConversationMetaVO parseObject(c jsonObject) {
        return parseConversationMeta(jsonObject);
    }

    public DirectMsgConversationMetaVO parseConversationMeta(c jsonObject) {
        DirectMsgConversationMetaVO conversation = new DirectMsgConversationMetaVO();
        conversation.setId(jsonObject.o("id"));
        conversation.setLatestContent(jsonObject.p("latestContent"));
        conversation.setLatestRole(jsonObject.l("latestRole"));
        conversation.setLatestTime(jsonObject.o("latestTime"));
        // participant is parsed only when present. Otherwise it is left unset on the VO, and the
        // remaining counts are still read.
        c pJon = jsonObject.n("participant");
        if (pJon != null)
            conversation.setParticipant(userOutlineParser.parseUserOutline(pJon));
        conversation.setTotalCnt(jsonObject.l("totalCnt"));
        conversation.setUnreadCnt(jsonObject.l("unreadCnt"));
        return conversation;
    }

    @Deprecated
    public c toConversationJson(DirectMsgConversationMetaVO vo) {
        return null;
    }

}
