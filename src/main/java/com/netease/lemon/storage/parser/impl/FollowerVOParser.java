/*
 * Reads a follow record into FollowerVO. createTime, id and unread come straight from org.json opt
 * calls, which give 0 or false when a key is missing. The nested "follower" object is parsed by
 * the shared UserDetailParser.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;

import com.netease.lemon.meta.vo.FollowerVO;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

public class FollowerVOParser extends AbsJSONObjectParser implements JSONObjectParser {

    private UserDetailParser userDetailParser = new UserDetailParser();

    @Override
    public JSONObject toJson(Object vo) {
        return toJson((FollowerVO) vo);
    }

    @Override
    public Object fromJson(JSONObject jsonObject) {
        return parseFollower(jsonObject);
    }

    public FollowerVO parseFollower(JSONObject jsonObject) {
        FollowerVO vo = new FollowerVO();
        vo.setCreateTime(jsonObject.optLong("createTime"));
        vo.setId(jsonObject.optLong("id"));
        vo.setUnread(jsonObject.optBoolean("unread"));
        JSONObject followerObj = jsonObject.optJSONObject("follower");
        // Without a "follower" object, the VO's follower stays unset.
        if (followerObj != null) {
            vo.setFollower(userDetailParser.parseUserDetail(followerObj));
        }
        return vo;
    }

    @Deprecated
    public JSONObject toJson(FollowerVO vo) {
        // Serialization is not supported: both toJson overloads return null for any input.
        return null;
    }

}
