/*
 * Builds a User from a c value by copying each named field one by one, then reads the nested tips,
 * student-info and nearby-search parts. parseObject only forwards to parseUser. parseUser also
 * stores the input's full text on the User through setJson. toJsonObject goes the other way: it
 * starts from that stored text and writes back just the profile fields a user can edit. So a User
 * passed to toJsonObject needs its json text set, as parseUser does.
 */
package com.netease.lemon.network.parser.impl;

import b.b.c;

import com.netease.lemon.util.JsonUtil;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.meta.po.UserTipsDisplayed;
import com.netease.lemon.meta.vo.search.EventSearchParam;
import com.netease.lemon.network.parser.AbsJSONObjectParser;
import com.netease.lemon.network.parser.JSONObjectParser;

@SuppressWarnings("unchecked")
public class UserParser extends AbsJSONObjectParser implements
		JSONObjectParser<User> {

	/**
	 * A single StudentInfoParser per UserParser, reused for the nested studentInfo part of every
	 * user parsed.
	 */
	private StudentInfoParser studentInfoParser = new StudentInfoParser();

	@Override
	public User parseObject(c json) {
		return parseUser(json);
	}

	public User parseUser(c json) {
		User u = new User();
		u.setRegistered(json.k("registered"));
		u.setId(json.o("id"));
		// The third argument to the inherited getString differs per field: null for every text
		// field here except mobile, which gets an empty string.
		u.setSignature(getString(json, "signature", null));
		u.setMyDefaultCalendarId(json.o("myDefaultCalendarId"));
		u.setEmail(getString(json, "email", null));
		u.setEmailMd5(getString(json, "emailMd5", null));
		u.setMale(json.k("male"));
		u.setEventCount(json.l("eventCount"));
		u.setUniversityId(json.o("universityId"));
		u.setNickName(getString(json, "nickName", null));
		u.setCityId(json.o("cityId"));
		u.setCollegeId(json.o("collegeId"));
		u.setModifyTime(json.o("modifyTime"));
		u.setCreateTime(json.o("createTime"));
		u.setMobile(getString(json, "mobile", ""));
		u.setLikeCount(json.l("likeCount"));
		u.setTipsDisplayed(parseTipsDisplayed(json.n("tipsDisplayed")));

		// The whole input text is kept so that toJsonObject can later rebuild from it.
		u.setJson(json.toString());
		c studentInfoJson = json.n("studentInfo");
		// studentInfoJson is passed on even when n returned null; that case is left to
		// StudentInfoParser.
		u.setStudentInfo(studentInfoParser.parseStudentInfo(studentInfoJson));
		c configJson = json.n("nearByConfig");
		// nearByConfig is optional: when absent, setNearByConfig is never called; when present,
		// its text is bound to EventSearchParam through JsonUtil.
		if (configJson != null) {
			EventSearchParam searchParam = JsonUtil.fromJson(
					configJson.toString(), EventSearchParam.class);
			u.setNearByConfig(searchParam);
		}

		u.setLoginTime(json.l("loginTime"));
		u.setPoints(json.l("points"));
		u.setLoginAwardNotify(json.k("loginAwardNotify"));
		return u;
	}

	/**
	 * Returns null when the tipsDisplayed part is missing; otherwise copies its three flags first,
	 * likeEvent and timelineFilter.
	 */
	private UserTipsDisplayed parseTipsDisplayed(
			c tipsDisplayedJsonObj) {
		if (tipsDisplayedJsonObj == null) {
			return null;
		}
		UserTipsDisplayed tipsDisplayed = new UserTipsDisplayed();
		tipsDisplayed.setFirst(tipsDisplayedJsonObj.k("first"));
		tipsDisplayed.setLikeEvent(tipsDisplayedJsonObj.k("likeEvent"));
		tipsDisplayed
				.setTimelineFilter(tipsDisplayedJsonObj.k("timelineFilter"));
		return tipsDisplayed;
	}

	@Override
	public c toJsonObject(User user) {
		// Only six fields are written over the saved text: signature and nickName through a, and
		// male, cityId, universityId and collegeId through b.
		c json = new c(user.getJson());
		json.a("signature", user.getSignature());
		json.a("nickName", user.getNickName());
		json.b("male", user.isMale());
		json.b("cityId", user.getCityId());
		json.b("universityId", user.getUniversityId());
		json.b("collegeId", user.getCollegeId());
		return json;
	}
}
