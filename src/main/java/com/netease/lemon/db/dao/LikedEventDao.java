/*
 * Keeps a per-user cache of nearby events in one table with no list key, so each user has a single
 * list. saveAll fills it, queryAll and getLikedCounts read it, and clearAll empties it. setLiked
 * and setUserList patch one event's row. The LikeObserver callbacks onDelete, onBatchUpdate and
 * onUpdate apply changes made elsewhere to the matching event row. Every operation filters on the
 * email of the user in UserSession.
 */
package com.netease.lemon.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.lemon.db.batch.ContentRow;
import com.netease.lemon.db.lemon.NearbyEventTempUri;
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
 * 附近亮点活动
 */
public class LikedEventDao extends LikeObserver{


    /**
     * Built eagerly when the class loads and reached only through getInstance.
     */
    private static LikedEventDao instance = new LikedEventDao();



    private LikedEventDao(){

    }

    public static LikedEventDao getInstance() {

        return instance;
    }
    /**
     * 保存所有附近活动
     */
    public void saveAll(List<EventVO> eventvos){

        // Does one insert per event and reads the email from UserSession each time, so a user must
        // be in session. Nothing is removed beforehand; clearAll does that.
        for(EventVO vo : eventvos){
            ContentValues value = new ContentValues();
            value.put("eventid", vo.getId());
            value.put("event",vo.getJson());
            value.put("email", UserSession.getUser().getEmail());
            value.put("liked", vo.getLikedId());
            getProvider().insert(NearbyEventTempUri.CONTENT_URI, value);
        }

    }
    /**
     * 查询所有附近活动
     */
    public Cursor queryAll() {
        // Stays null when no user is in session; otherwise it holds an open cursor over all
        // columns, which the caller must close.
        Cursor cursor = null;
        if (UserSession.getUser() != null) {
            StringBuilder where = new StringBuilder();
            where.append("email").append("=?");
            cursor = getProvider().query(NearbyEventTempUri.CONTENT_URI, null, where.toString(), new String[]{ UserSession.getUser().getEmail()}, null);
        }
        return cursor;
    }

    /**
     * Maps each stored event's id to its calendar id, parsed from the event JSON column. Returns
     * null when there is no user or no rows. Rows with empty or unparsable JSON are skipped, and a
     * repeated id keeps the later row's value. The cursor is closed before returning.
     */
    public HashMap<Long,Long> getLikedCounts(){
        HashMap<Long,Long> likeds = null;
        if(UserSession.getUser() != null){
            StringBuilder where = new StringBuilder();
            where.append("email").append("=?");
            Cursor cursor =  getProvider().query(NearbyEventTempUri.CONTENT_URI, null, where.toString(), new String[]{ UserSession.getUser().getEmail()}, null);
            if(cursor != null && cursor.getCount() > 0){
                likeds = new HashMap<Long, Long>();
                EventVOParser parser = new EventVOParser();
                while(cursor.moveToNext()){
                    String eventjson = cursor.getString(
                            cursor.getColumnIndex("event"));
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
            if (cursor != null) {
                cursor.close();
            }
        }
        return likeds;
    }

    /**
     * 清空所有附近活动
     */
    public void clearAll(){
        // Deletes all of the current user's nearby rows; does nothing without a user.
        if(UserSession.getUser() != null){
            StringBuilder where = new StringBuilder();
            where.append("email").append("=?");
            getProvider().delete(NearbyEventTempUri.CONTENT_URI, where.toString(), new String[]{ UserSession.getUser().getEmail()});
        }
    }

    /**
     * 设置活动是否喜欢
     */
    public void setLiked(EventVO vo,boolean like){
        // Stores 1 or 0 in liked for this event, while onUpdate stores a liked id in the same
        // column.
        if(UserSession.getUser() != null){
            StringBuilder where = new StringBuilder();
            where.append("email").append("=?")
                    .append(" AND ").append("eventid").append("=?");
            String[] condi = {  UserSession.getUser().getEmail(),String.valueOf(vo.getId())};
            ContentValues value = new ContentValues();
            int liked = like?1:0;
            value.put("liked",liked);
            getProvider().update(NearbyEventTempUri.CONTENT_URI,value,where.toString(),condi);
        }

    }

    /**
     * Removes the event's row for the current user. It reads the email from UserSession directly,
     * so it expects a user in session.
     */
    @Override
    public void onDelete(long id) {
        StringBuilder where = new StringBuilder();
        where.append("email").append("=? AND ")
                .append("eventid").append("=?");
        getProvider().delete(NearbyEventTempUri.CONTENT_URI, where.toString(), new String[]{ UserSession.getUser().getEmail(),String.valueOf(id)});

    }

    /**
     * Collects one ContentRow per non-null entry and sends them all in a single applyBatch call.
     * Each row holds the where clause in table and its arguments in columns. A null or empty map,
     * or no user in session, does nothing.
     */
    @Override
    public void onBatchUpdate(Map<Long, LikedFriends> facds) {
        if(facds != null && facds.size() != 0 && UserSession.getUser() != null){
            StringBuilder where = new StringBuilder();
            Gson json = new Gson();
            List<ContentRow> rows = new ArrayList<ContentRow>();
            for (Long id1 : facds.keySet()){
                LikedFriends facd = facds.get(id1);
                if (facd != null) {
                    where.delete(0, where.length());
                    where.append("email").append("=? AND ")
                            .append("eventid").append("=?");
                    String[] condi = {UserSession.getUser().getEmail(),String.valueOf(id1)};
                    ContentValues value = new ContentValues();
                    value.put("commentcount", facd.getCommentCount());
                    value.put("praisecount", facd.getTotal());
                    // The user list is stored as Gson JSON, and praisecount takes the value of
                    // getTotal.
                    value.put("userlist", json.toJson(facd.getUsers()));
                    ContentRow row = new ContentRow();
                    row.table = where.toString();
                    row.columns = condi;
                    row.values = value;
                    rows.add(row);
                }
            }
            if (rows.size() > 0) {
                getProvider().applyBatch(NearbyEventTempUri.CONTENT_URI, rows);
            }
        }

    }

    /**
     * Overwrites liked with the given liked id on this event's row; like onDelete, it reads the
     * session email directly.
     */
    @Override
    public void onUpdate(long eventId, long likedId) {
        StringBuilder where = new StringBuilder();
        where.append("email").append("=? AND ")
                .append("eventid").append("=?");
        String[] condition = {UserSession.getUser().getEmail(),String.valueOf(eventId)};

        ContentValues value = new ContentValues();
        value.put("liked", likedId);
        getProvider().update(NearbyEventTempUri.CONTENT_URI, value, where.toString(), condition);
    }

    /**
     * Stores the given JSON string, unchanged, as this event's user list; does nothing without a
     * user.
     */
    public void setUserList(EventVO vo, String json){
        if(UserSession.getUser() != null){
            StringBuilder where = new StringBuilder();
            where.append("email").append("=?")
                    .append(" AND ").append("eventid").append("=?");
            String[] condi = {  UserSession.getUser().getEmail(),String.valueOf(vo.getId())};
            ContentValues value = new ContentValues();
            value.put("userlist",json);
            getProvider().update(NearbyEventTempUri.CONTENT_URI,value,where.toString(),condi);
        }
    }
}
