package com.netease.lemon.storage.parser.impl.list;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.storage.parser.JSONArrayParser;
import com.netease.lemon.storage.parser.impl.ChannelVOParser;

import java.util.List;

public class ChannelVOListParser extends AbsListParser<ChannelVO> implements JSONArrayParser<List<ChannelVO>> {

	public ChannelVOListParser() {
		super(new ChannelVOParser());
	}

	/**
	 * A null list gives null. Channels whose conversion throws JSONException are printed and left out, so the
	 * result may hold fewer entries than the input.
	 */
	@Override
	public JSONArray toJsonArray(List<ChannelVO> channels) {
		if (channels == null) {
			return null;
		}

		JSONArray result = new JSONArray();
		for (ChannelVO channel : channels) {
			try {
				JSONObject jsonChannel = this.itemParser.toJson(channel);
				result.put(jsonChannel);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
