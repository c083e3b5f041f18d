/*
 * Turns a nearby-events reply into a NearbyResult. The data object supplies the total and a result
 * array whose entries are each parsed by EventVOParser. The top-level extra object goes through
 * LikedFriendsMapParser, and its map becomes the result's extra. A null input or a missing data
 * object returns null rather than an empty result.
 */
package com.netease.lemon.network.parser.impl;

import b.b.a_2;
import b.b.c;

import com.netease.lemon.meta.vo.NearbyResult;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.calendar.LikedFriendsMap;
import com.netease.lemon.network.parser.AbsParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近人结果解析器
 * 
 *
 */
public class NearbyResultParser extends AbsParser {

	public NearbyResultParser() {
		super();
	}

	private LikedFriendsMapParser likedFriendsParser = new LikedFriendsMapParser();

	@Override
	protected Object parseJson(c json) {
		return parseNearbyResult(json);
	}

	protected NearbyResult parseNearbyResult(c json) {
		c data = null;
		// data is assigned inside the condition; json is tested first, so n is never called on
		// null.
		if (null == json || null == (data = json.n("data"))) {
			return null;
		}
		NearbyResult nearbyResult = new NearbyResult();
		
		nearbyResult.setTotal(data.l("total"));
		
		// The list is attached before it is filled, so a missing result array still leaves an
		// empty list rather than null.
		List<EventVO> eventVOList = new ArrayList<EventVO>();
		nearbyResult.setResult(eventVOList);
		a_2 resultArr = data.m("result");
		if (null != resultArr) {
		    EventVOParser eventVOParser = new EventVOParser();
            // Null entries are skipped, so the list can be shorter than resultArr.a(); for
            // example, entries [event, null, event] give two EventVOs.
            for (int i = 0; i < resultArr.a(); ++i) {
                c eventVOJson = resultArr.e(i);
                if (null == eventVOJson) {
                    continue;
                }
                EventVO eventVO = eventVOParser.parseEventVO(eventVOJson);
                eventVOList.add(eventVO);
            }
		}
		
		// extra is read from json itself, not from data; the extra field stays unset when extra or
		// its parsed map is null.
		c extra = json.n("extra");
		if (null != extra) {
		    LikedFriendsMap likeFriendsMap = likedFriendsParser.parseMap(extra);
		    if (null != likeFriendsMap) {
		        nearbyResult.setExtra(likeFriendsMap.getMap());
		    }
		}
		
		return nearbyResult;
	}
}
