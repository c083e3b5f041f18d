package com.netease.lemon.storage.parser.impl;

import org.json.JSONArray;
import org.json.JSONObject;

import com.netease.lemon.meta.vo.NearbyResult;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.calendar.LikedFriendsMap;
import com.netease.lemon.storage.parser.AbsParser;
import com.netease.lemon.storage.parser.ResponseParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近活动结果解析器。"data" holds total and the result array; "extra" sits beside "data".
 */
public class NearbyResultParser extends AbsParser<NearbyResult> implements ResponseParser<NearbyResult> {

	private EventVOParser eventVOParser = new EventVOParser();

	private LikedFriendsMapParser likedFriendsMapParser = new LikedFriendsMapParser();

	@Override
	protected NearbyResult parseJson(JSONObject jobject) {
		return parseNearbyResult(jobject);
	}

	/**
	 * Null when there is no "data" object. Otherwise result is always a list, empty when no
	 * result array is sent; entries that are not objects are skipped.
	 */
	protected NearbyResult parseNearbyResult(JSONObject jobject) {
		JSONObject data = jobject == null ? null : jobject.optJSONObject("data");
		if (data == null) {
			return null;
		}
		NearbyResult nearbyResult = new NearbyResult();
		nearbyResult.setTotal(data.optInt("total"));
		List<EventVO> events = new ArrayList<EventVO>();
		nearbyResult.setResult(events);
		JSONArray resultArray = data.optJSONArray("result");
		if (resultArray != null) {
			for (int i = 0; i < resultArray.length(); i++) {
				JSONObject eventObj = resultArray.optJSONObject(i);
				if (eventObj != null) {
					events.add(eventVOParser.parseEvent(eventObj));
				}
			}
		}
		JSONObject extra = jobject.optJSONObject("extra");
		if (extra != null) {
			LikedFriendsMap likedFriendsMap = likedFriendsMapParser.parseMap(extra);
			if (likedFriendsMap != null) {
				nearbyResult.setExtra(likedFriendsMap.getMap());
			}
		}
		return nearbyResult;
	}
}
