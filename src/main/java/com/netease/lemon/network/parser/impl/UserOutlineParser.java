/*
 * Builds a UserOutline from a c value: id, nick name, signature, male flag, city, emailMd5,
 * university and user type. toJson returns null.
 */
package com.netease.lemon.network.parser.impl;

import b.b.c;

import com.netease.lemon.meta.vo.UserType;
import com.netease.lemon.meta.vo.calendar.UserOutline;
import com.netease.lemon.network.parser.AbsJSONObjectParser;
import com.netease.lemon.network.parser.JSONObjectParser;
import com.netease.lemon.util.StringUtils;

/**
 * 用户概略信息
 * 
 *
 */
public class UserOutlineParser extends AbsJSONObjectParser implements
		JSONObjectParser {

	public UserOutlineParser() {
		super();
	}

	@Override
	public c toJson(Object obj) {
		return toJson((UserOutline) obj);
	}

	@Override
	public Object parseObject(c json) {
		return parseUserOutline(json);
	}

	public UserOutline parseUserOutline(c json) {
		// json is read without a null check, so the caller must pass a value.
		UserOutline userOutline = new UserOutline();
		userOutline.setId(json.o("id"));
		userOutline.setNickName(json.p("nickName"));
		userOutline.setSignature(json.p("signature"));
		userOutline.setMale(json.k("male"));
		userOutline.setCityId(json.o("cityId"));
		userOutline.setEmailMd5(json.p("emailMd5"));
		userOutline.setUniversityId(json.o("universityId"));
		// An empty userType leaves the field unset; a non-empty name that matches no UserType
		// makes valueOf throw IllegalArgumentException to the caller.
		String userTypeStr = null;
		if (!StringUtils.isEmpty(userTypeStr = json.p("userType"))) {
			userOutline.setUserType(UserType.valueOf(userTypeStr));
		}
		return userOutline;
	}

	@Deprecated
	public c toJson(UserOutline userInfo) {
		return null;
	}
}
