/*
 * Turns a JSON array into a List of DirectMsgConversationMetaVO, each entry handed to
 * DirectMsgConversationMetaVOParser; DirectMsgConversationMetaVOResultParser reads its result
 * array through this class.
 */
package com.netease.lemon.storage.parser.impl.list;

import org.json.JSONArray;

import com.netease.lemon.meta.vo.DirectMsgConversationMetaVO;
import com.netease.lemon.storage.parser.JSONArrayParser;
import com.netease.lemon.storage.parser.impl.DirectMsgConversationMetaVOParser;

import java.util.List;

public class DirectMsgConversationMetaVOListParser extends AbsListParser<DirectMsgConversationMetaVO> implements JSONArrayParser<List<DirectMsgConversationMetaVO>> {
	public DirectMsgConversationMetaVOListParser() {
		super(new DirectMsgConversationMetaVOParser());
	}

	/**
	 * Gives null whatever list it gets, so no array comes back.
	 */
	@Override
	@Deprecated
	public JSONArray toJsonArray(List<DirectMsgConversationMetaVO> list) {
		return null;
	}

}
