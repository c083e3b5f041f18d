/*
 * Converts a ProfileFillParam to and from a c value with the keys cityId, collegeId, universityId,
 * name, signature and male. Both directions are implemented, so a key renamed in parseProfileFill
 * must also be renamed in toJson.
 */
package com.netease.lemon.network.parser.impl;

import b.b.c;

import com.netease.lemon.meta.vo.ProfileFillParam;
import com.netease.lemon.network.parser.AbsJSONObjectParser;
import com.netease.lemon.network.parser.JSONObjectParser;

/**
 * 填充资料解析器
 * 
 *
 */
public class ProfileFillParser extends AbsJSONObjectParser implements
		JSONObjectParser {

	public ProfileFillParser() {
		super();
	}

	@Override
	public c toJson(Object obj) {
		return toJson((ProfileFillParam) obj);
	}

	@Override
	public Object parseObject(c json) {
		return parseProfileFill(json);
	}
	
	/**
	 * Each key is read straight from json with no null check, so the caller must pass a non-null
	 * value.
	 */
	public ProfileFillParam parseProfileFill(c json) {
		ProfileFillParam profileFill = new ProfileFillParam();
		profileFill.setCityId(json.o("cityId"));
		profileFill.setCollegeId(json.o("collegeId"));
		profileFill.setMale(json.k("male"));
		profileFill.setName(json.p("name"));
		profileFill.setSignature(json.p("signature"));
		profileFill.setUniversityId(json.o("universityId"));
		return profileFill;
	}

	/**
	 * name and signature are cast to Object to select the a overload; the three ids and the male
	 * flag are written with b.
	 */
	public c toJson(ProfileFillParam profileFill) {
		c json = new c();
		json.b("cityId", profileFill.getCityId());
		json.b("collegeId", profileFill.getCollegeId());
		json.b("universityId", profileFill.getUniversityId());
		json.a("name", (Object) profileFill.getName());
		json.a("signature", (Object) profileFill.getSignature());
		json.b("male", profileFill.isMale());
		return json;
	}

}
