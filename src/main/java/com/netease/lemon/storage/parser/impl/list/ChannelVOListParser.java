package com.netease.lemon.storage.parser.impl.list;

import a.b.a_2;
import a.b.b;
import a.b.c;

import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.storage.parser.JSONArrayParser;
import com.netease.lemon.storage.parser.impl.ChannelVOParser;

import java.util.List;

public class ChannelVOListParser extends AbsListParser<ChannelVO> implements JSONArrayParser<List<ChannelVO>> {

	public ChannelVOListParser() {
		super(new ChannelVOParser());
	}

	/**
	 * A null list gives null. Channels whose conversion throws b are printed and left out, so the
	 * result may hold fewer entries than the input.
	 */
	@Override
	public a_2 toJsonArray(List<ChannelVO> channels) {
		if (channels == null) {
			return null;
		}

		a_2 result = new a_2();
		for (ChannelVO channel : channels) {
			try {
				c jsonChannel = this.itemParser.toJson(channel);
				result.a(jsonChannel);
			} catch (b e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
