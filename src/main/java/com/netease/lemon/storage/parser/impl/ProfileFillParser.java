/*
 * Converts between ProfileFillParam and JSON in both directions. fromJson delegates to
 * parseProfileFill, which fills a new object from six keys, and toJson delegates to
 * toProfileFillJson, which writes those keys back from the getters.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.lemon.meta.vo.ProfileFillParam;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

/**
 * 填充资料的Json解析器。parseProfileFill reads the six keys toProfileFillJson writes.
 */
public class ProfileFillParser extends AbsJSONObjectParser<ProfileFillParam> implements JSONObjectParser<ProfileFillParam> {

	@Override
	public ProfileFillParam fromJson(JSONObject jobject) {
		return parseProfileFill(jobject);
	}

	@Override
	public JSONObject toJson(ProfileFillParam data) throws JSONException {
		return toProfileFillJson(data);
	}

	public ProfileFillParam parseProfileFill(JSONObject jobject) {
		ProfileFillParam profileFill = new ProfileFillParam();
		// Missing numeric keys read as 0 and a missing male reads as false, since optLong and
		// optBoolean fall back to those values.
		profileFill.setCityId(jobject.optLong("cityId"));
		profileFill.setCollegeId(jobject.optLong("collegeId"));
		profileFill.setMale(jobject.optBoolean("male"));
		// A missing name or signature becomes an empty string, not null.
		profileFill.setName(jobject.optString("name"));
		profileFill.setSignature(jobject.optString("signature"));
		profileFill.setUniversityId(jobject.optLong("universityId"));
		return profileFill;
	}

	public JSONObject toProfileFillJson(ProfileFillParam profileFill) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("cityId", profileFill.getCityId());
		json.put("collegeId", profileFill.getCollegeId());
		json.put("universityId", profileFill.getUniversityId());
		// A null name or signature is left out of the output, because org.json drops a key put
		// with a null value; parsing that output back gives empty strings.
		json.put("name", profileFill.getName());
		json.put("signature", profileFill.getSignature());
		json.put("male", profileFill.isMale());
		return json;
	}
}
