/*
 * Builds a UserDetail from a c value: identity and profile fields, follower, following and like
 * counters, college, points, and the relation and userType strings mapped to enums. The full json
 * text is also stored on the detail through setJson. toJson returns null.
 */
package com.netease.lemon.network.parser.impl;

import android.util.Log;

import b.b.c;

import com.netease.lemon.meta.vo.RelationStatus;
import com.netease.lemon.meta.vo.UserDetail;
import com.netease.lemon.meta.vo.UserType;
import com.netease.lemon.network.parser.AbsJSONObjectParser;
import com.netease.lemon.network.parser.JSONObjectParser;
import com.netease.lemon.util.StringUtils;

/**
 * 用户详细信息解析器
 * 
 *
 */
public class UserDetailParser extends AbsJSONObjectParser implements
		JSONObjectParser {

	public UserDetailParser() {
		super();
	}

	@Override
	public c toJson(Object obj) {
		return toJson((UserDetail) obj);
	}

	@Override
	public Object parseObject(c json) {
		return parseUserDetail(json);
	}

	public UserDetail parseUserDetail(c json) {
		UserDetail userDetail = new UserDetail();
		userDetail.setId(json.o("id"));
		userDetail.setNickName(json.p("nickName"));
		userDetail.setMale(json.k("male"));
		userDetail.setCityId(json.o("cityId"));
		userDetail.setEmailMd5(json.p("emailMd5"));
		userDetail.setUniversityId(json.o("universityId"));
		userDetail.setEventCount(json.l("eventCount"));
		userDetail.setSignature(json.p("signature"));
		// relation is optional: an empty value leaves it unset, and a name that matches no
		// RelationStatus is logged and skipped without failing the parse.
		try {
		    String relationStr = json.p("relation");
		    if (!StringUtils.isEmpty(relationStr)) {
		        userDetail.setRelation(RelationStatus.valueOf(relationStr));
		    }
		} catch (Exception e) {
            Log.w("UserDetailParser", "fail to get relation", e);
        }
		
		userDetail.setFollowerCnt(json.l("followerCnt"));
		userDetail.setFollowingCnt(json.l("followingCnt"));
		userDetail.setLikedCount(json.l("likedCount"));
		userDetail.setLikeCount(json.l("likeCount"));
		
		userDetail.setCollegeId(json.o("collegeId"));
		
		userDetail.setPoints(json.l("points"));
		
		// Keeping the raw text means fields with no setter here are still held on the object.
		userDetail.setJson(json.toString());
		
		// An empty userType leaves the field unset, but a name that matches no UserType makes
		// valueOf throw IllegalArgumentException out of this method, since this call has no catch.
		String userTypeStr = null;
		if (!StringUtils.isEmpty(userTypeStr = json.p("userType"))) {
			userDetail.setUserType(UserType.valueOf(userTypeStr));
		}
		
		return userDetail;
	}

	@Deprecated
	public c toJson(UserDetail userDetail) {
		return null;
	}
}
