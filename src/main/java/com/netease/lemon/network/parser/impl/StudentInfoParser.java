/*
 * Builds a StudentInfo from a c value: account and token come from the top level, and an optional
 * extinfo object fills an ExtInfo with major, name, term, term model, university name and year.
 * toJson returns null.
 */
package com.netease.lemon.network.parser.impl;

import b.b.c;

import com.netease.lemon.meta.po.schooltable.ExtInfo;
import com.netease.lemon.meta.po.schooltable.StudentInfo;
import com.netease.lemon.network.parser.AbsJSONObjectParser;
import com.netease.lemon.network.parser.JSONObjectParser;

public class StudentInfoParser extends AbsJSONObjectParser implements
		JSONObjectParser {

	public StudentInfoParser() {
		super();
	}

	@Override
	public c toJson(Object obj) {
		return toJson((StudentInfo)obj);
	}

	@Override
	public Object parseObject(c json) {
		return parseStudentInfo(json);
	}
	
	public StudentInfo parseStudentInfo(c json) {
		// A null input yields null rather than an empty StudentInfo.
		if (json == null) return null;
		StudentInfo studentInfo = new StudentInfo();
		studentInfo.setAccount(json.p("account"));
		studentInfo.setToken(json.p("token"));
		
		c extJson = json.n("extinfo");
		// When extinfo is absent, setExtinfo is never called, so callers must allow for a student
		// with no ExtInfo.
		if (extJson != null) {
			ExtInfo extInfo = new ExtInfo();
			extInfo.setMajor(extJson.p("major"));
			extInfo.setName(extJson.p("name"));
			extInfo.setTerm(extJson.l("term"));
			extInfo.setTermModel(extJson.l("termModel"));
			extInfo.setUniversityName(extJson.p("universityName"));
			extInfo.setYear(extJson.l("year"));
			studentInfo.setExtinfo(extInfo);
		}
		
		return studentInfo;
	}

	@Deprecated
	public c toJson(StudentInfo studentInfo) {
		return null;
	}
}
