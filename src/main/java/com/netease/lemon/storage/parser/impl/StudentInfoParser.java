/*
 * Builds a StudentInfo from JSON: account and token come from the top level, and an ExtInfo comes
 * from the nested extinfo object when it is present. fromJson delegates to parseStudentInfo, and
 * toJson returns null.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;

import com.netease.lemon.meta.po.schooltable.ExtInfo;
import com.netease.lemon.meta.po.schooltable.StudentInfo;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

/**
 * 学生信息的Json解析器，只解析。
 */
public class StudentInfoParser extends AbsJSONObjectParser<StudentInfo> implements JSONObjectParser<StudentInfo> {

	@Override
	public StudentInfo fromJson(JSONObject jobject) {
		return parseStudentInfo(jobject);
	}

	/**
	 * Null in, null out. Without "extinfo" no ExtInfo is set.
	 */
	public StudentInfo parseStudentInfo(JSONObject jobject) {
		if (jobject == null) {
			return null;
		}
		StudentInfo studentInfo = new StudentInfo();
		// A missing account or token becomes an empty string.
		studentInfo.setAccount(jobject.optString("account"));
		studentInfo.setToken(jobject.optString("token"));
		// optJSONObject gives null both for a missing key and for a value that is not an object,
		// so ExtInfo is skipped in both cases.
		JSONObject extJson = jobject.optJSONObject("extinfo");
		if (extJson != null) {
			ExtInfo extInfo = new ExtInfo();
			extInfo.setMajor(extJson.optString("major"));
			extInfo.setName(extJson.optString("name"));
			// term, termModel and year are read as ints and are 0 when missing or not numeric.
			extInfo.setTerm(extJson.optInt("term"));
			extInfo.setTermModel(extJson.optInt("termModel"));
			extInfo.setUniversityName(extJson.optString("universityName"));
			extInfo.setYear(extJson.optInt("year"));
			studentInfo.setExtinfo(extInfo);
		}
		return studentInfo;
	}

	@Deprecated
	@Override
	public JSONObject toJson(StudentInfo obj) {
		return null;
	}
}
