/*
 * Builds a College from the "data" object by reading id, name and universityId, with no nesting
 * and no checks on the values.
 */
package com.netease.lemon.network.parser.impl;

import b.b.c;

import com.netease.lemon.meta.po.College;
import com.netease.lemon.network.parser.AbsJSONObjectParser;

/**
 * 学院实体json数据解析器
 */
public class CollegeParser extends AbsJSONObjectParser<College> {

    @Override
    public c toJson(College college) {
        return toCollegeJson(college);
    }

    @Override
    public College parseObject(c jsonObject) {
        return parseCollege(jsonObject);
    }

    /**
     * There is no null check because the caller in AbsJSONObjectParser already skips a null
     * object.
     */
    public College parseCollege(c jsonObject) {
        College college = new College();
        college.setId(jsonObject.o("id"));
        college.setName(jsonObject.p("name"));
        college.setUniversityId(jsonObject.o("universityId"));
        return college;
    }

    @Deprecated
    public c toCollegeJson(College college) {
        return null;
    }
}
