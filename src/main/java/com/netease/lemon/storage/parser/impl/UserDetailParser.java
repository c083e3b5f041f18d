/*
 * Builds a UserDetail from a user JSON object. Counters, ids and text fields are copied with
 * org.json defaults, relation and userType are turned into enum constants, and the raw JSON text
 * is kept as well. fromJson delegates to parseUserDetail, and toJson returns null.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;

import android.util.Log;

import com.netease.lemon.meta.vo.RelationStatus;
import com.netease.lemon.meta.vo.UserDetail;
import com.netease.lemon.meta.vo.UserType;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;
import com.netease.lemon.util.StringUtil;

/**
 * 用户详细信息的Json解析器
 */
public class UserDetailParser extends AbsJSONObjectParser<UserDetail> implements JSONObjectParser<UserDetail> {

	@Override
	public UserDetail fromJson(JSONObject jobject) {
		return parseUserDetail(jobject);
	}

	public UserDetail parseUserDetail(JSONObject jobject) {
		UserDetail userDetail = new UserDetail();
		// Missing numeric keys read as 0 and missing strings as empty strings, so an absent value
		// cannot be told apart from zero or empty.
		userDetail.setId(jobject.optLong("id"));
		userDetail.setNickName(jobject.optString("nickName"));
		userDetail.setMale(jobject.optBoolean("male"));
		userDetail.setCityId(jobject.optLong("cityId"));
		userDetail.setEmailMd5(jobject.optString("emailMd5"));
		userDetail.setUniversityId(jobject.optLong("universityId"));
		userDetail.setEventCount(jobject.optInt("eventCount"));
		userDetail.setSignature(jobject.optString("signature"));
		// relation is optional; a name that is no RelationStatus constant is only logged.
		try {
			// optString gives an empty string when relation is missing, and blank values are
			// skipped before valueOf.
			String relation = jobject.optString("relation");
			if (!StringUtil.isBlank(relation)) {
				userDetail.setRelation(RelationStatus.valueOf(relation));
			}
		} catch (Exception e) {
			Log.w("UserDetailParser", "fail to get relation", e);
		}
		userDetail.setFollowerCnt(jobject.optInt("followerCnt"));
		userDetail.setFollowingCnt(jobject.optInt("followingCnt"));
		userDetail.setLikedCount(jobject.optInt("likedCount"));
		userDetail.setLikeCount(jobject.optInt("likeCount"));
		userDetail.setCollegeId(jobject.optLong("collegeId"));
		userDetail.setPoints(jobject.optInt("points"));
		// Keeps the raw JSON text alongside the parsed fields.
		userDetail.setJson(jobject.toString());
		// Unlike relation, userType is not wrapped in a try: a non-blank name that is no UserType
		// constant throws IllegalArgumentException out of parseUserDetail.
		String userType = jobject.optString("userType");
		if (!StringUtil.isBlank(userType)) {
			userDetail.setUserType(UserType.valueOf(userType));
		}
		return userDetail;
	}

	@Deprecated
	@Override
	public JSONObject toJson(UserDetail obj) {
		return null;
	}
}
