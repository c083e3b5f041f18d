/*
 * Builds a User from a user JSON object with opt getters, so each absent key gets a default
 * instead of an exception, and writes a User back to JSON by patching its stored raw text.
 * fromJson and toJson only delegate to parseUser and toUserJson. toUserJson needs the User's json
 * to be set, which parseUser does before it returns.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.lemon.meta.po.User;
import com.netease.lemon.meta.po.UserTipsDisplayed;
import com.netease.lemon.meta.vo.search.EventSearchParam;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;
import com.netease.lemon.util.GsonUtil;

/**
 * 当前用户的Json解析器。The raw JSON is kept on the User, so toUserJson writes back the keys
 * it does not map.
 */
public class UserParser extends AbsJSONObjectParser<User> implements JSONObjectParser<User> {

	/**
	 * Parses the nested studentInfo object; one instance serves every parse this parser makes.
	 */
	private StudentInfoParser studentInfoParser = new StudentInfoParser();

	@Override
	public User fromJson(JSONObject jobject) {
		return parseUser(jobject);
	}

	@Override
	public JSONObject toJson(User user) throws JSONException {
		return toUserJson(user);
	}

	public User parseUser(JSONObject jobject) {
		User u = new User();
		u.setRegistered(jobject.optBoolean("registered"));
		u.setId(jobject.optLong("id"));
		u.setSignature(optString(jobject, "signature", null));
		u.setMyDefaultCalendarId(jobject.optLong("myDefaultCalendarId"));
		u.setEmail(optString(jobject, "email", null));
		u.setEmailMd5(optString(jobject, "emailMd5", null));
		u.setMale(jobject.optBoolean("male"));
		u.setEventCount(jobject.optInt("eventCount"));
		u.setUniversityId(jobject.optLong("universityId"));
		u.setNickName(optString(jobject, "nickName", null));
		u.setCityId(jobject.optLong("cityId"));
		u.setCollegeId(jobject.optLong("collegeId"));
		u.setModifyTime(jobject.optLong("modifyTime"));
		u.setCreateTime(jobject.optLong("createTime"));
		// Unlike the other text fields, a missing mobile becomes an empty string, not null.
		u.setMobile(optString(jobject, "mobile", ""));
		u.setLikeCount(jobject.optInt("likeCount"));
		// parseTipsDisplayed returns null when the key is absent, so tipsDisplayed may be null.
		u.setTipsDisplayed(parseTipsDisplayed(jobject.optJSONObject("tipsDisplayed")));
		// The stored text is the whole input object, and toUserJson reuses it as its base.
		u.setJson(jobject.toString());
		u.setStudentInfo(studentInfoParser.parseStudentInfo(jobject.optJSONObject("studentInfo")));
		// Left unset when absent, so the User keeps its default nearByConfig.
		JSONObject configJson = jobject.optJSONObject("nearByConfig");
		if (configJson != null) {
			u.setNearByConfig(GsonUtil.fromJson(configJson.toString(), EventSearchParam.class));
		}
		u.setLoginTime(jobject.optInt("loginTime"));
		u.setPoints(jobject.optInt("points"));
		u.setLoginAwardNotify(jobject.optBoolean("loginAwardNotify"));
		return u;
	}

	/**
	 * Absent flags read as false; a missing object gives null rather than an all-false
	 * UserTipsDisplayed.
	 */
	private UserTipsDisplayed parseTipsDisplayed(JSONObject jobject) {
		if (jobject == null) {
			return null;
		}
		UserTipsDisplayed tipsDisplayed = new UserTipsDisplayed();
		tipsDisplayed.setFirst(jobject.optBoolean("first"));
		tipsDisplayed.setLikeEvent(jobject.optBoolean("likeEvent"));
		tipsDisplayed.setTimelineFilter(jobject.optBoolean("timelineFilter"));
		return tipsDisplayed;
	}

	/**
	 * Starts from the stored raw JSON and overwrites the six keys a profile edit changes.
	 */
	public JSONObject toUserJson(User user) throws JSONException {
		// Throws JSONException if the stored json text is not a valid object; keys other than the
		// six keep their stored values, even if the User has since changed them.
		JSONObject json = new JSONObject(user.getJson());
		json.put("signature", user.getSignature());
		json.put("nickName", user.getNickName());
		json.put("male", user.isMale());
		json.put("cityId", user.getCityId());
		json.put("universityId", user.getUniversityId());
		json.put("collegeId", user.getCollegeId());
		return json;
	}
}
