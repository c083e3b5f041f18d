package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;

import com.netease.lemon.meta.vo.UserType;
import com.netease.lemon.meta.vo.calendar.UserOutline;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;
import com.netease.lemon.util.StringUtil;

/**
 * 用户概略信息的Json解析器
 */
public class UserOutlineParser extends AbsJSONObjectParser<UserOutline> implements JSONObjectParser<UserOutline> {

	@Override
	public UserOutline fromJson(JSONObject jobject) {
		return parseUserOutline(jobject);
	}

	/**
	 * Null in, null out. The keys are a subset of the ones UserDetailParser reads.
	 */
	public UserOutline parseUserOutline(JSONObject jobject) {
		if (jobject == null) {
			return null;
		}
		UserOutline userOutline = new UserOutline();
		userOutline.setId(jobject.optLong("id"));
		userOutline.setNickName(jobject.optString("nickName"));
		userOutline.setSignature(jobject.optString("signature"));
		userOutline.setMale(jobject.optBoolean("male"));
		userOutline.setCityId(jobject.optLong("cityId"));
		userOutline.setEmailMd5(jobject.optString("emailMd5"));
		userOutline.setUniversityId(jobject.optLong("universityId"));
		// A blank userType leaves it unset. Any other value must name a UserType constant.
		String userType = jobject.optString("userType");
		if (!StringUtil.isBlank(userType)) {
			userOutline.setUserType(UserType.valueOf(userType));
		}
		return userOutline;
	}

	@Deprecated
	@Override
	public JSONObject toJson(UserOutline obj) {
		return null;
	}
}
