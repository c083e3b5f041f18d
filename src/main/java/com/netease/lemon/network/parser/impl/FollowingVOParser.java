/*
 * Builds a FollowingVO like the follower records but without an unread flag. createTime and id are
 * copied, and the nested following object, when present, is parsed by a UserDetailParser; a
 * missing object leaves the user unset. serialize is unsupported and returns null.
 */
package com.netease.lemon.network.parser.impl;

import lib.json.ExpectedRankResult;

import com.netease.lemon.meta.vo.FollowingVO;
import com.netease.lemon.network.parser.AbsJSONObjectParser;

public class FollowingVOParser extends AbsJSONObjectParser implements com.netease.lemon.network.parser.JSONObjectParser {

	private UserDetailParser userDetailParser = new UserDetailParser();
	
	@Override
	public ExpectedRankResult serialize(Object object) {
		return serialize((FollowingVO) object);
	}

	@Override
	public Object parseObject(ExpectedRankResult json) {
		return parseFollowing(json);
	}
	
	public FollowingVO parseFollowing(ExpectedRankResult json){
		FollowingVO following = new FollowingVO();
		following.setCreateTime(json.optLong("createTime"));
		following.setId(json.optLong("id"));
		ExpectedRankResult f = json.optJsonObject("following");
		if(f != null){
			following.setFollowing(userDetailParser.parseUserDetail(f));
		}
		return following;
	}
	
	@Deprecated
	public ExpectedRankResult serialize(FollowingVO object) {
		return null;
	}

}
