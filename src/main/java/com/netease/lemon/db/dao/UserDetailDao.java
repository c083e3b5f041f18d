/*
 * Caches user details in the table behind UserDetailTempUri, grouped by the signed-in account's
 * email, a shared id stored in key and a calendar id stored in objId. insertUserDetails writes one
 * gson-serialized row per detail. queryDetails, countDetails and deleteDetails select that same
 * three-column group. Every method except the insert checks that a user is signed in.
 */
package com.netease.lemon.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.netease.lemon.db.lemon.UserDetailTempUri;
import com.netease.lemon.meta.vo.UserDetail;
import com.netease.lemon.storage.account.UserSession;

import java.util.List;

public class UserDetailDao extends BaseDao {

    private static UserDetailDao instance = new UserDetailDao();

    private UserDetailDao() {

    }

    public static UserDetailDao getInstance() {
        return instance;
    }

    /**
     * Each detail becomes one row holding its id, its full gson JSON and the group columns; a null
     * or empty list does nothing. The setEnabled flag is true for all inserts but the last. For a
     * list of three, i = 2 sets it false before the third insert, and a one-item list sets it
     * false before its only insert.
     */
    public void insertUserDetails(List<UserDetail> userDetials, String sharedId, String calendarId) {
        if (userDetials != null && userDetials.size() > 0) {
            setEnabled(true);
            for (int i = 0; i < userDetials.size(); i++) {
                if (i >= userDetials.size() - 1) {
                    setEnabled(false);
                }
                UserDetail detial = userDetials.get(i);
                com.google.gson.Gson jsonUtil = new com.google.gson.Gson();
                ContentValues values = new ContentValues();
                values.put("userId", detial.getId());
                values.put("userDetail", jsonUtil.toJson(detial));
                values.put("email", UserSession.getUser().getEmail());
                values.put("key", sharedId);
                values.put("objId", calendarId);
                getProvider().insert(UserDetailTempUri.CONTENT_URI, values);
            }
        }
    }

    /**
     * Returns null when logged out; otherwise a cursor over the group, which the caller must
     * close.
     */
    public Cursor queryDetails(String sharedId, String calendarId) {
        Cursor cursor = null;
        if (UserSession.getUser() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("email").append("=? AND ");
            sb.append("key").append("=? AND ");
            sb.append("objId").append("=?");
            cursor = getProvider().query(UserDetailTempUri.CONTENT_URI, null, sb.toString(),
                    new String[] {UserSession.getUser().getEmail(), sharedId, calendarId}, null);
        }
        return cursor;
    }

    /**
     * Removes the group's rows and logs how many were deleted.
     */
    public void deleteDetails(String sharedId, String calendarId) {
        if (UserSession.getUser() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("email").append("=? AND ");
            sb.append("key").append("=? AND ");
            sb.append("objId").append("=?");
            int cnt = getProvider().delete(UserDetailTempUri.CONTENT_URI, sb.toString(),
                    new String[] {UserSession.getUser().getEmail(), sharedId, calendarId});
            Log.d("ddd", "del cnt:" + cnt);
        }
    }

    /**
     * Runs the full group query and returns its row count, or 0 when logged out or when no cursor
     * comes back.
     */
    public int countDetails(String shareId, String calendarId) {
        int cnt = 0;
        if (UserSession.getUser() != null) {
            Log.d("UserDetailFragment", calendarId);
            StringBuilder sb = new StringBuilder();
            sb.append("email").append("=? AND ");
            sb.append("key").append("=? AND ");
            sb.append("objId").append("=?");
            Cursor mCursor = getProvider().query(UserDetailTempUri.CONTENT_URI, null,
                            sb.toString(), new String[] {UserSession.getUser().getEmail(), shareId, calendarId},
                    null);
            if (mCursor != null) {
                cnt = mCursor.getCount();
                mCursor.close();
            }
        }
        return cnt;
    }
}
