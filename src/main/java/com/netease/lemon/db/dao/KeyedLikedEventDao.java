/*
 * Caches events in one per-user table split by a caller-chosen key, so several event lists can
 * share the table. Callers fill a list with saveAll, read it back with queryByKey or
 * getLikedCounts, and drop it with removeByKey. saveLikedFriends, setLiked and setUserList patch
 * rows within one keyed list. The LikeObserver callbacks onDelete, onBatchUpdate and onUpdate
 * match only on email and event id, so they change that event in every keyed list at once. Every
 * query and write is scoped by the email of the user in UserSession.
 */
package com.netease.lemon.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.lemon.db.batch.ContentRow;
import com.netease.lemon.db.lemon.CreatedAndInterestedEventTempUri;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.calendar.LikedFriends;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.parser.impl.EventVOParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我创建的或则感兴趣的活动
 */
public class KeyedLikedEventDao extends LikeObserver {

    /**
     * Built eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static KeyedLikedEventDao instance = new KeyedLikedEventDao();

    private KeyedLikedEventDao(){
    }

    public static KeyedLikedEventDao getInstance() {
        return instance;
    }

    /**
     * Inserts one row per event, with one provider call each, tagged with the current user and the
     * key. It removes nothing itself, so dropping a key's earlier rows is removeByKey's job. It
     * reads the email from UserSession for every event, so a user must be in session.
     */
    public void saveAll(List<EventVO> events,String key){
        for(EventVO vo : events){
            ContentValues value = new ContentValues();
            value.put("eventid", vo.getId());
            value.put("event", vo.getJson());
            value.put("email", UserSession.getUser().getEmail());
            value.put("liked", vo.getLikedId());
            value.put("key", key);
            getProvider().insert(CreatedAndInterestedEventTempUri.CONTENT_URI, value);
        }
    }
    /**
     * Returns all columns of the user's rows for this key, or null when no user is in session; the
     * cursor is left open for the caller to close.
     */
    public Cursor queryByKey(String key){
        Cursor cursor = null;
        if (UserSession.getUser() != null) {
            StringBuilder where = new StringBuilder();
            where.append("email").append("=? AND ");
            where.append("key").append("=?");
            cursor = getProvider().query(CreatedAndInterestedEventTempUri.CONTENT_URI, null, where.toString(), new String[]{ UserSession.getUser().getEmail(),key}, null);
        }
        return cursor;
    }

    /**
     * Deletes every row of the current user under this key; it does nothing when no user is in
     * session.
     */
    public void removeByKey(String key){
        if(UserSession.getUser() != null){
            StringBuilder where = new StringBuilder();
            where.append("email").append("=? AND ");
            where.append("key").append("=?");
            getProvider().delete(CreatedAndInterestedEventTempUri.CONTENT_URI, where.toString(), new String[]{ UserSession.getUser().getEmail(),key});
        }
    }

    /**
     * Maps each stored event's id to the calendar id parsed from the row's event JSON. Returns
     * null, not an empty map, when no user is in session or the query yields no rows.
     */
    public HashMap<Long,Long> getLikedCounts(String key){

        HashMap<Long,Long> likeds = null;
        if(UserSession.getUser() != null){
            StringBuilder where = new StringBuilder();
            where.append("email").append("=? AND ");
            where.append("key").append("=?");
            Cursor cursor =  getProvider().query(CreatedAndInterestedEventTempUri.CONTENT_URI, null, where.toString(), new String[]{ UserSession.getUser().getEmail(),key}, null);
            if(cursor != null && cursor.getCount() > 0){
                likeds = new HashMap<Long, Long>();
                EventVOParser parser = new EventVOParser();
                while(cursor.moveToNext()){
                    String eventjson = cursor.getString(
                            cursor.getColumnIndex("event"));
                    // Rows with empty JSON are skipped. A row whose JSON fails to parse is logged
                    // and skipped, so one bad row does not stop the rest. A repeated event id
                    // keeps the later row's value.
                    if(!TextUtils.isEmpty(eventjson)){
                        try {
                            EventVO vo = parser.parseEvent(new JSONObject(eventjson));
                            likeds.put(vo.getId(),vo.getCalendarId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
            // The cursor never leaves this method, so it is closed here whether or not any rows
            // came back.
            if (cursor != null) {
                cursor.close();
            }
        }
        return likeds;
    }
    /**
     * Writes comment count, praise total and the Gson-encoded user list onto each matching event
     * row of this key, all in one applyBatch call. A null or empty map, or no user in session,
     * does nothing. Null map values are skipped, and the batch is sent only if at least one row
     * was built.
     */
    public void saveLikedFriends(Map<Long, LikedFriends> facds,String key) {
        if(facds != null && facds.size() != 0 && UserSession.getUser() != null){
            Gson json = new Gson();
            List<ContentRow> rows = new ArrayList<ContentRow>();
            for(Long id1 : facds.keySet()){
                LikedFriends facd = facds.get(id1);
                StringBuilder where = new StringBuilder();
                if (facd != null) {
                    where.delete(0, where.length());
                    where.append("email").append("=? AND ")
                            .append("eventid").append("=? AND ")
                            .append("key").append("=?");
                    String[] condi = {UserSession.getUser().getEmail(),String.valueOf(id1),key};
                    ContentValues value = new ContentValues();
                    value.put("commentcount", facd.getCommentCount());
                    value.put("praisecount", facd.getTotal());
                    value.put("userlist", json.toJson(facd.getUsers()));
                    // Each ContentRow carries the where clause in table, its arguments in columns
                    // and the new values.
                    ContentRow row = new ContentRow();
                    row.table = where.toString();
                    row.columns = condi;
                    row.values = value;
                    rows.add(row);
                }
            }
            if (rows.size() > 0) {
                getProvider().applyBatch(CreatedAndInterestedEventTempUri.CONTENT_URI, rows);
            }
        }

    }

    /**
     * Stores 1 for liked and 0 otherwise on this event's row in the keyed list; onUpdate writes a
     * liked id into the same column instead.
     */
    public void setLiked(EventVO vo,boolean like,String key){
        if(UserSession.getUser() != null){
            StringBuilder where = new StringBuilder();
            where.append("email").append("=?")
                    .append(" AND ").append("eventid").append("=? AND ")
                    .append("key").append("=?");
            String[] condi = {  UserSession.getUser().getEmail(),String.valueOf(vo.getId()),key};
            ContentValues value = new ContentValues();
            int liked = like?1:0;
            value.put("liked",liked);
            getProvider().update(CreatedAndInterestedEventTempUri.CONTENT_URI, value, where.toString(), condi);
        }
    }
    /**
     * Replaces this event's stored user list in the keyed list with the given JSON string,
     * unchanged.
     */
    public void setUserList(EventVO vo,String json,String key){
        if(UserSession.getUser() != null){
            StringBuilder where = new StringBuilder();
            where.append("email").append("=?")
                    .append(" AND ").append("eventid").append("=? AND ")
                    .append("key").append("=?");
            String[] condi = {  UserSession.getUser().getEmail(),String.valueOf(vo.getId()),key};
            ContentValues value = new ContentValues();
            value.put("userlist",json);
            getProvider().update(CreatedAndInterestedEventTempUri.CONTENT_URI, value, where.toString(), condi);
        }
    }
    /**
     * Unlike removeByKey, this matches on email and event id only, so the event leaves every keyed
     * list of the user.
     */
    @Override
    public void onDelete(long eventId) {
        StringBuilder where = new StringBuilder();
        where.append("email").append("=? AND ")
                .append("eventid").append("=?");
        getProvider().delete(CreatedAndInterestedEventTempUri.CONTENT_URI, where.toString(), new String[]{ UserSession.getUser().getEmail(),String.valueOf(eventId)});
    }

    /**
     * Makes the same column updates as saveLikedFriends but across all keys, and sends one update
     * call per non-null entry rather than a batch.
     */
    @Override
    public void onBatchUpdate(Map<Long, LikedFriends> facds) {
        if(facds != null && facds.size() != 0 && UserSession.getUser() != null){
            StringBuilder where = new StringBuilder();
            Gson json = new Gson();
            for(Long id1 : facds.keySet()){
                LikedFriends facd = facds.get(id1);
                if (facd != null) {
                    where.delete(0, where.length());
                    where.append("email").append("=? AND ")
                            .append("eventid").append("=?");
                    String[] condi = {UserSession.getUser().getEmail(),String.valueOf(id1)};
                    ContentValues value = new ContentValues();
                    value.put("commentcount", facd.getCommentCount());
                    value.put("praisecount", facd.getTotal());
                    value.put("userlist", json.toJson(facd.getUsers()));
                    getProvider().update(CreatedAndInterestedEventTempUri.CONTENT_URI, value,where.toString(), condi);
                }
            }
        }
    }

    /**
     * Writes the given liked id into the event's rows under every key of the user; it reads the
     * session email directly, so it expects a user in session.
     */
    @Override
    public void onUpdate(long eventId, long likedId) {

        StringBuilder where = new StringBuilder();
        where.append("email").append("=? AND ")
                .append("eventid").append("=?");
        String[] condition = {UserSession.getUser().getEmail(),String.valueOf(eventId)};

        ContentValues value = new ContentValues();
        value.put("liked", likedId);
        getProvider().update(CreatedAndInterestedEventTempUri.CONTENT_URI, value, where.toString(), condition);

    }
}
