/*
 * Parses lists of ChannelVO through ChannelVOParser. It also writes a list back into an a_2, one
 * entry per channel, using that same parser's toJsonObject.
 */
package com.netease.lemon.network.parser.impl.list;

import b.b.a_2;
import b.b.b_2;
import b.b.c;

import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.network.parser.JSONArrayParser;
import com.netease.lemon.network.parser.impl.ChannelVOParser;

import java.util.List;

public class ChannelVOListParser extends AbsListParser<ChannelVO> implements
		JSONArrayParser<List<ChannelVO>> {

	public ChannelVOListParser() {
		super(new ChannelVOParser());
	}

	@SuppressWarnings("rawtypes")
	@Override
	public a_2 toJsonArray(List<ChannelVO> list) {
		// A null list gives null. A channel whose conversion throws b_2 is printed and left out,
		// so the output can hold fewer entries than the list.
		if (list == null) {
			return null;
		}
		a_2 json = new a_2();
		for (ChannelVO channelVO : list) {
			try {
				c object = parser.toJsonObject(channelVO);
				json.a(object);
			} catch (b_2 e) {
				e.printStackTrace();
			}
		}
		return json;
	}

}
