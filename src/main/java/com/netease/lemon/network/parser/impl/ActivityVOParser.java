/*
 * Parses an ActivityVO by turning the c back into text and binding that text with
 * JsonUtil.fromJson. The fields are matched by JsonUtil rather than read one by one here.
 */
package com.netease.lemon.network.parser.impl;

import b.b.c;

import com.netease.lemon.meta.vo.ActivityVO;
import com.netease.lemon.network.parser.AbsJSONObjectParser;
import com.netease.lemon.util.JsonUtil;

public class ActivityVOParser extends AbsJSONObjectParser<ActivityVO> {

    @Override
    public c toJson(ActivityVO vo) {
        return toActivityJson(vo);
    }

    @Override
    public ActivityVO parseObject(c jsonObject) {
        return parseActivityVO(jsonObject);
    }

    public ActivityVO parseActivityVO(c jsonObject) {
        ActivityVO activityVO = null;
        // A null input gives a null result instead of an exception.
        if (jsonObject != null) {
            String json = jsonObject.toString();
            activityVO = JsonUtil.fromJson(json, ActivityVO.class);
        }
        return activityVO;
    }

    public c toActivityJson(ActivityVO vo) {
        return null;
    }

}
