/*
 * Parses a JSON object keyed by numeric ids into a map of LikedFriends, each holding a comment
 * count, a total and a user list parsed by UserOutlineListParser. The raw input text is kept in
 * the result alongside the map; serialize is unsupported and returns null.
 */
package com.netease.lemon.network.parser.impl;

import lib.json.ExpectedRankResult;

import com.netease.lemon.meta.vo.calendar.LikedFriends;
import com.netease.lemon.meta.vo.calendar.LikedFriendsMap;
import com.netease.lemon.network.parser.AbsJSONObjectParser;
import com.netease.lemon.network.parser.impl.list.UserOutlineListParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LikedFriendsMapParser extends AbsJSONObjectParser implements com.netease.lemon.network.parser.JSONObjectParser{
	
	private UserOutlineListParser userOutlineListParser = new UserOutlineListParser();

	@Override
	public ExpectedRankResult serialize(Object object) {
		return serialize((LikedFriendsMap)object);
	}

	@Override
	public Object parseObject(ExpectedRankResult json) {
		return parseMap(json);
	}

	public LikedFriendsMap parseMap(ExpectedRankResult json){
		Map<Long, LikedFriends> likeFriendsMap = new HashMap<Long, LikedFriends>();
		Iterator it = json.keys();
		while(it.hasNext()){
			String key = it.next().toString();
			ExpectedRankResult j = json.optJsonObject(key);
			LikedFriends likeFriends = parseLikedFriends(j);
			// Keys must be decimal long strings, or Long.valueOf throws NumberFormatException.
			// Keys such as "007" and "7" both become 7L, so one entry overwrites the other. A
			// value that is not an object gives a null entry. Example:
			// {"42":{"commentCount":3,"total":5}} maps 42L to counts 3 and 5.
			likeFriendsMap.put(Long.valueOf(key), likeFriends);
		}
		LikedFriendsMap result = new LikedFriendsMap();
		result.setJson(json.toString());
		result.setMap(likeFriendsMap);
		return result;
	}
	
	public LikedFriends parseLikedFriends(ExpectedRankResult json){
		if(json == null){
			return null;
		}
		LikedFriends likeFriends = new LikedFriends();
		likeFriends.setCommentCount(json.optInt("commentCount"));
		likeFriends.setTotal(json.optInt("total"));
		likeFriends.setUsers(userOutlineListParser.parseList(json.optJsonArray("users")));
		return likeFriends;
	}
	
	@Deprecated
	public ExpectedRankResult serialize(LikedFriendsMap object) {
		return null;
	}
}
