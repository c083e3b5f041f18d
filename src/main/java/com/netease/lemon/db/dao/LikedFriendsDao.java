package com.netease.lemon.db.dao;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.netease.lemon.db.lemon.LikedFriendsUri;
import com.netease.lemon.meta.vo.calendar.LikedFriends;
import com.netease.lemon.storage.account.UserSession;

import java.util.Map;

/**
 * 喜欢的好友dao：每个活动一行，key为活动id，value为LikedFriends的json。
 * The rows share the liked_friends table with PagedValueDao, so its clear() empties them too.
 */
public class LikedFriendsDao extends BaseDao {

    private static LikedFriendsDao instance = new LikedFriendsDao();

    private LikedFriendsDao() {
    }

    public static LikedFriendsDao getInstance() {
        return instance;
    }

    /**
     * Replaces the stored row of every event in the map. Null entries are skipped; a null or empty
     * map or a logged-out session writes nothing.
     */
    public void onBatchUpdate(Map<Long, LikedFriends> likedFriendsMap) {
        if (likedFriendsMap == null || likedFriendsMap.size() == 0 || UserSession.getUser() == null) {
            return;
        }
        String email = UserSession.getUser().getEmail();
        Gson gson = new Gson();
        for (Long id : likedFriendsMap.keySet()) {
            LikedFriends likedFriends = likedFriendsMap.get(id);
            if (likedFriends != null) {
                StringBuilder where = new StringBuilder();
                where.append("email").append("=? AND ");
                where.append("key").append("=?");
                getProvider().delete(LikedFriendsUri.CONTENT_URI, where.toString(),
                        new String[] {email, id.toString()});
                ContentValues value = new ContentValues();
                value.put("email", email);
                value.put("key", id.toString());
                value.put("value", gson.toJson(likedFriends));
                getProvider().insert(LikedFriendsUri.CONTENT_URI, value);
            }
        }
    }
}
