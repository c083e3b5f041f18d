/*
 * Builds a SearchResult of DirectMsgConversationMetaVO from a JSON object; the base class reads
 * the pagination and DirectMsgConversationMetaVOListParser turns the "result" array into the list.
 */
package com.netease.lemon.storage.parser.impl.searchresult;

import com.netease.lemon.meta.vo.DirectMsgConversationMetaVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.parser.JSONObjectParser;
import com.netease.lemon.storage.parser.impl.list.DirectMsgConversationMetaVOListParser;

public class DirectMsgConversationMetaVOResultParser extends AbsSearchResultParser<DirectMsgConversationMetaVO> implements JSONObjectParser<SearchResult<DirectMsgConversationMetaVO>> {
	public DirectMsgConversationMetaVOResultParser() {
		super(new DirectMsgConversationMetaVOListParser());
	}
}
