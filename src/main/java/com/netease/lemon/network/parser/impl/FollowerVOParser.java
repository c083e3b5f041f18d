/*
 * Builds a FollowerVO from a follow-notice JSON object. createTime, id and unread are copied with
 * opt getters, and the nested follower object, when present, is parsed into a user detail by a
 * UserDetailParser. Without that nested object the follower stays unset; serialize is unsupported
 * and returns null.
 */
package com.netease.lemon.network.parser.impl;

import lib.json.ExpectedRankResult;

import com.netease.lemon.meta.vo.FollowerVO;
import com.netease.lemon.network.parser.AbsJSONObjectParser;

public class FollowerVOParser extends AbsJSONObjectParser implements com.netease.lemon.network.parser.JSONObjectParser {

	private UserDetailParser userDetailParser = new UserDetailParser();
	
	@Override
	public ExpectedRankResult serialize(Object object) {
		return serialize((FollowerVO) object);
	}

	@Override
	public Object parseObject(ExpectedRankResult json) {
		return parseFollower(json);
	}
	
	public FollowerVO parseFollower(ExpectedRankResult json){
		FollowerVO follower = new FollowerVO();
		follower.setCreateTime(json.optLong("createTime"));
		follower.setId(json.optLong("id"));
		follower.setUnread(json.optBoolean("unread"));
		ExpectedRankResult f = json.optJsonObject("follower");
		if(f != null){
			follower.setFollower(userDetailParser.parseUserDetail(f));
		}
		return follower;
	}
	
	@Deprecated
	public ExpectedRankResult serialize(FollowerVO object) {
		return null;
	}

}
