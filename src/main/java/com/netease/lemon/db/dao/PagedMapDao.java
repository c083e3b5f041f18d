/*
 * Caches one JSON string per user, key and page window, storing the start offset in page and the
 * count in size. A get hits only when both start and count equal those used at save. For example,
 * after save(json, "k", 0, 20), get("k", 0, 20) returns the JSON but get("k", 0, 10) returns null.
 * Each call reads the email from UserSession, so a user must be in session.
 */
package com.netease.lemon.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.netease.lemon.db.lemon.PaginationMapUri;
import com.netease.lemon.storage.account.UserSession;

/**
 * 分页数据dao
 */
public class PagedMapDao extends BaseDao{

    private static PagedMapDao instance = new PagedMapDao();

    private PagedMapDao(){

    }
    public static PagedMapDao getInstance() {
        return instance;
    }

    public void save(String json, String key, int start, int count){
        ContentValues value = new ContentValues();
        value.put("email", UserSession.getUser().getEmail());
        value.put("key", key);
        value.put("page",start);
        value.put("size",count);
        value.put("value",json);
        getProvider().insert(PaginationMapUri.CONTENT_URI, value);

    }

    /**
     * Returns the first matching row's value, or null. Read errors are logged and also yield null,
     * and the cursor is closed in finally even after the early return.
     */
    public String get(String key,int start,int count){
        String json = null;
        StringBuilder where = new StringBuilder();
        where.append("email").append("=? AND ").
                append("key").append("=? AND ").
                append("page").append("=? AND ").
                append("size").append("=?");
        Cursor cur = getProvider().query(PaginationMapUri.CONTENT_URI,null,where.toString(),new String[]{UserSession.getUser().getEmail(),key,String.valueOf(start),String.valueOf(count)},null);
        try {
            if (cur != null) {
                while (cur.moveToNext()) {
                    json = cur.getString(
                            cur.getColumnIndex("value"));
                    return json;
                }
            }
        } catch (Exception e) {
            Log.w("PaginationMapManager", "fail to get, key: " + key);
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return json;

    }
    /**
     * Drops every page stored under this key for the user, whatever its start and count, and
     * returns the number of deleted rows.
     */
    public int remove(String key) {
        StringBuilder where = new StringBuilder();
        where.append("email").append("=? AND ").
                append("key").append("=?");
        return getProvider().delete(PaginationMapUri.CONTENT_URI, where.toString() , new String[]{UserSession.getUser().getEmail(),key});

    }
}
