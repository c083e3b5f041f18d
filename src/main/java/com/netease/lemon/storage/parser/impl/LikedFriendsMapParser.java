/*
 * Turns an object keyed by numeric ids into a map from Long to LikedFriends. Each value carries a
 * comment count, a total and a user list parsed by the shared UserOutlineListParser. The raw JSON
 * text is kept on the resulting LikedFriendsMap, and serialization returns null.
 */
package com.netease.lemon.storage.parser.impl;

import org.json.JSONObject;

import com.netease.lemon.meta.vo.calendar.LikedFriends;
import com.netease.lemon.meta.vo.calendar.LikedFriendsMap;
import com.netease.lemon.storage.parser.AbsJSONObjectParser;
import com.netease.lemon.storage.parser.JSONObjectParser;
import com.netease.lemon.storage.parser.impl.list.UserOutlineListParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LikedFriendsMapParser extends AbsJSONObjectParser implements JSONObjectParser {

    private UserOutlineListParser userOutlineListParser = new UserOutlineListParser();

    @Override
    public JSONObject toJson(Object vo) {
        return toJson((LikedFriendsMap) vo);
    }

    @Override
    public Object fromJson(JSONObject jsonObject) {
        return parseMap(jsonObject);
    }

    public LikedFriendsMap parseMap(JSONObject jsonObject) {
        Map<Long, LikedFriends> map = new HashMap<Long, LikedFriends>();
        Iterator<?> iter = jsonObject.keys();
        while (iter.hasNext()) {
            String keyStr = iter.next().toString();
            // A value that is not an object comes back as null here, so parseLikedFriends stores a
            // null entry for that key.
            JSONObject likedFriendsObj = jsonObject.optJSONObject(keyStr);
            LikedFriends likedFriends = parseLikedFriends(likedFriendsObj);
            // Keys must be decimal longs: "42" maps to 42L, while a key such as "abc" makes
            // Long.valueOf throw NumberFormatException and abandons the whole map.
            map.put(Long.valueOf(keyStr), likedFriends);
        }
        LikedFriendsMap likedFriendsMap = new LikedFriendsMap();
        likedFriendsMap.setJson(jsonObject.toString());
        likedFriendsMap.setMap(map);
        return likedFriendsMap;
    }

    public LikedFriends parseLikedFriends(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        LikedFriends likedFriends = new LikedFriends();
        // Missing counts read as 0.
        likedFriends.setCommentCount(jsonObject.optInt("commentCount"));
        likedFriends.setTotal(jsonObject.optInt("total"));
        likedFriends.setUsers(userOutlineListParser.parseList(jsonObject.optJSONArray("users")));
        return likedFriends;
    }

    @Deprecated
    public JSONObject toJson(LikedFriendsMap vo) {
        return null;
    }

}
