/*
 * Stores JSON strings under a string key for each user. save inserts a row, get reads the first
 * matching row's value, and remove deletes the key's rows. All three read the email from
 * UserSession directly, so a user must be in session.
 */
package com.netease.lemon.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.netease.lemon.db.lemon.MapUri;
import com.netease.lemon.storage.account.UserSession;

/**
 * MAP数据dao
 */
public class MapDao extends BaseDao{

    private static MapDao instance = new MapDao();


    private MapDao(){

    }

    public static MapDao getInstance() {
        return instance;
    }

    public void save(String json, String key){
        ContentValues value = new ContentValues();
        value.put("email", UserSession.getUser().getEmail());
        value.put("value", json);
        value.put("key", key);
        getProvider().insert(MapUri.CONTENT_URI, value);
    }
    /**
     * Returns the value of the first matching row, or null when no row matches or reading fails.
     * The finally block closes the cursor even on the early return inside the loop.
     */
    public String get(String key){
        String json = null;
        StringBuilder where = new StringBuilder();
        where.append("email").append("=? AND ");
        where.append("key").append("=?");
        Cursor cur = getProvider().query(MapUri.CONTENT_URI,null,where.toString(),new String[]{UserSession.getUser().getEmail(),key},null);
        try {
            if (cur != null) {
                while (cur.moveToNext()) {
                    json = cur.getString(
                            cur.getColumnIndex("value"));
                    return json;
                }
            }
        } catch (Exception e) {
            Log.w("MapManager", "fail to get, key: " + key);
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return json;


    }

    /**
     * Returns how many rows were deleted for this user and key.
     */
    public int remove(String key){
        StringBuilder where = new StringBuilder();
        where.append("email").append("=? AND ");
        where.append("key").append("=?");
        return getProvider().delete(MapUri.CONTENT_URI, where.toString(), new String[] { UserSession.getUser().getEmail(), key });
    }

}
