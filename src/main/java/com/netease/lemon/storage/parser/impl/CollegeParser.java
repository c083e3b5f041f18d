/*
 * Maps a data object with id, name and universityId onto a College. Reading never fails, and
 * writing back returns null.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;

import com.netease.lemon.meta.po.College;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

public class CollegeParser extends AbsJSONObjectParser<College> implements JSONObjectParser<College> {

    @Override
    public College fromJson(JSONObject jobject) {
        return parseCollege(jobject);
    }

	/**
	 * Missing ids become 0 and a missing name becomes an empty string.
	 */
	public College parseCollege(JSONObject jobject) {

		College college = new College();

		college.setId(jobject.optLong("id"));
		college.setName(jobject.optString("name"));
		college.setUniversityId(jobject.optLong("universityId"));

		return college;
	}

	@Deprecated
	@Override
	public JSONObject toJson(College obj) {
		return null;
	}

}
