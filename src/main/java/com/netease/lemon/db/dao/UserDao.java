/*
 * Keeps each user's JSON in the table behind UserUri, keyed by email. insertUser writes it,
 * getUser rebuilds a User from it through a shared UserParser, and deleteUser removes the rows for
 * an email.
 */
package com.netease.lemon.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.netease.lemon.db.lemon.UserUri;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.storage.parser.impl.UserParser;

public class UserDao extends BaseDao {

    private static UserDao instance = new UserDao();

    /**
     * One parser instance, shared by every getUser call.
     */
    private static UserParser parser = new UserParser();

    private UserDao() {
        
    }
    
    public static UserDao getInstance() {
        return instance;
    }
    
    /**
     * Stores the email and the user's JSON; the JSON is what getUser later parses.
     */
    public void insertUser(User user) {
        ContentValues values = new ContentValues();
        values.put("email", user.getEmail());
        values.put("value", user.getJson());
        getProvider().insert(UserUri.CONTENT_URI, values);
    }

    /**
     * Returns null when there is no row or no cursor, or when parsing throws JSONException, which is
     * logged. The finally closes the cursor on every path.
     */
    public User getUser(String email) {
        User user = null;
        StringBuilder sb = new StringBuilder();
        sb.append("email").append("=?");
        Cursor cursor =
                getProvider().query(UserUri.CONTENT_URI, null, sb.toString(), new String[] {email},
                        null);
        if (cursor != null) {
            try {
                // Only the first matching row is read, so if several rows share an email the rest
                // are ignored.
                if (cursor.moveToNext()) {
                    Log.d("UserManager", "cursor:" + cursor.getCount() + ", "
                            + cursor.getColumnIndex("value"));
                    String value = cursor.getString(cursor.getColumnIndex("value"));
                    user = parser.parseUser(new org.json.JSONObject(value));
                    return user;
                }
                return null;
            } catch (org.json.JSONException e) {
                Log.e("UserManager", "fail to get, email: " + email, e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return user;
    }

    /**
     * Returns the number of rows the provider reports deleted for this email.
     */
    public int deleteUser(String email) {
        StringBuilder sb = new StringBuilder();
        sb.append("email").append("=?");
        int result = getProvider().delete(UserUri.CONTENT_URI, sb.toString(),
                    new String[] {email});
        return result;
    }
}
