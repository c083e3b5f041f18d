/*
 * Reads a follow record into FollowingVO. createTime and id come from org.json optLong, which
 * gives 0 when a key is missing. The nested "following" object is parsed by the shared
 * UserDetailParser.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;

import com.netease.lemon.meta.vo.FollowingVO;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;

public class FollowingVOParser extends AbsJSONObjectParser implements JSONObjectParser {

    private UserDetailParser userDetailParser = new UserDetailParser();

    @Override
    public JSONObject toJson(Object vo) {
        return toJson((FollowingVO) vo);
    }

    @Override
    public Object fromJson(JSONObject jsonObject) {
        return parseFollowing(jsonObject);
    }

    public FollowingVO parseFollowing(JSONObject jsonObject) {
        FollowingVO vo = new FollowingVO();
        vo.setCreateTime(jsonObject.optLong("createTime"));
        vo.setId(jsonObject.optLong("id"));
        JSONObject followingObj = jsonObject.optJSONObject("following");
        // Without a "following" object, the VO's following stays unset.
        if (followingObj != null) {
            vo.setFollowing(userDetailParser.parseUserDetail(followingObj));
        }
        return vo;
    }

    @Deprecated
    public JSONObject toJson(FollowingVO vo) {
        // Serialization is not supported: both toJson overloads return null for any input.
        return null;
    }

}
