/*
 * Uses the same page-window scheme on the liked-friends table. save stores a JSON string under
 * user, key, start and count, and get returns it only for an exact match of all three caller
 * values. Each call reads the email from UserSession, so a user must be in session.
 */
package com.netease.lemon.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.netease.lemon.db.lemon.LikedFriendsUri;
import com.netease.lemon.storage.account.UserSession;

/**
 * 分页数据dao（好友列表）
 */
public class PagedValueDao extends BaseDao{

    private static PagedValueDao instance = new PagedValueDao();

    private PagedValueDao(){}

    public static PagedValueDao getInstance() {
        return instance;
    }

    public void save(String json,String key,int start,int count){
        ContentValues value = new ContentValues();
        value.put("email", UserSession.getUser().getEmail());
        value.put("key", key);
        value.put("page",start);
        value.put("size",count);
        value.put("value",json);
        getProvider().insert(LikedFriendsUri.CONTENT_URI, value);
    }

    /**
     * For example, save(json, "f", 20, 20) is found only by get("f", 20, 20). The first matching
     * row wins, failures are logged and return null, and the cursor is closed in finally.
     */
    public String get(String key,int start,int count){
        String json = null;
        StringBuilder where = new StringBuilder();
        where.append("email").append("=? AND ").
                append("key").append("=? AND ").
                append("page").append("=? AND ").
                append("size").append("=?");
        Cursor cur = getProvider().query(LikedFriendsUri.CONTENT_URI,null,where.toString(),new String[]{UserSession.getUser().getEmail(),key,String.valueOf(start),String.valueOf(count)},null);
        try {
            if (cur != null) {
                while (cur.moveToNext()) {
                    json = cur.getString(
                            cur.getColumnIndex("value"));
                    return json;
                }
            }
        } catch (Exception e) {
            Log.w("LikedFriendsManager", "fail to get, key: " + key);
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return json;
    }
    /**
     * @return number of affected rows
     */
    public int clear(){
        // Removes every row of the current user across all keys and pages, not just one key.
        StringBuilder where = new StringBuilder();
        where.append("email").append("=?");
        return getProvider().delete(LikedFriendsUri.CONTENT_URI, where.toString(), new String[] { UserSession.getUser().getEmail()});

    }
}
