/*
 * Builds a MergedEventNewsVO from a c value. The latestParticipants array goes to a
 * UserOutlineListParser and the nested event goes to an EventOutlineParser, while the remaining
 * fields are copied one by one. Only parsing works here; toJson returns null.
 */
package com.netease.lemon.network.parser.impl;

import b.b.a_2;
import b.b.c;

import com.netease.lemon.meta.vo.EventNewsVOType;
import com.netease.lemon.meta.vo.MergedEventNewsVO;
import com.netease.lemon.network.parser.AbsJSONObjectParser;
import com.netease.lemon.network.parser.JSONObjectParser;
import com.netease.lemon.network.parser.impl.list.UserOutlineListParser;

/**
 * 合并事件动态解析器
 * 
 *
 */
public class MergedEventNewsVOParser extends AbsJSONObjectParser
		implements JSONObjectParser {

	public MergedEventNewsVOParser() {
		super();
	}

	/**
	 * Both sub-parsers are created once per instance and reused for every item it parses.
	 */
	private UserOutlineListParser participantParser = new UserOutlineListParser();
	private EventOutlineParser eventParser = new EventOutlineParser();

	@Override
	public c toJson(Object obj) {
		return toJson((MergedEventNewsVO)obj);
	}

	@Override
	public Object parseObject(c json) {
		return parseMergedEventNewsVO(json);
	}
	
	public MergedEventNewsVO parseMergedEventNewsVO(c json) {
		MergedEventNewsVO eventNews = new MergedEventNewsVO();
		
		eventNews.setId(json.o("id"));
		a_2 userArr = json.m("latestParticipants");
		eventNews.setLatestParticipants(participantParser.parseList(userArr));
		
		eventNews.setParticipantCnt(json.l("participantCnt"));
		eventNews.setEvent(eventParser.parseEventOutline(json.n("event")));
		// A type name that matches no EventNewsVOType constant leaves the type null instead of
		// aborting the whole item.
		try {
            eventNews.setType(EventNewsVOType.valueOf(json.p("type")));
        } catch (IllegalArgumentException e) {
            eventNews.setType(null);
        }
		eventNews.setUnread(json.k("unread"));
		eventNews.setRemark(json.n("remark"));
		eventNews.setCreateTime(json.o("createTime"));
		
		return eventNews;
	}

	/**
	 * Exists only as the target of the cast in toJson(Object); it always returns null.
	 */
	@Deprecated
	public c toJson(MergedEventNewsVO event) {
		return null;
	}
}
