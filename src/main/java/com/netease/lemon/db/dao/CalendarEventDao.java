/*
 * Caches calendar events per account and per calendar key in the table behind
 * FilteredFutureEventTempUri, and keeps their like and comment data current. insertEvents writes
 * the rows, and queryByKey and queryPage read them back whole or in pages. Every query, update and
 * delete selects by the signed-in account's email, so rows of other accounts stay untouched. As a
 * LikeObserver it applies delete, single-update and batch-update callbacks to rows matched by
 * email and event id. getLikedMap parses each stored event JSON back into an EventVO to map event
 * ids to calendar ids.
 */
package com.netease.lemon.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.netease.lemon.db.batch.ContentRow;
import com.netease.lemon.db.lemon.FilteredFutureEventTempUri;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.calendar.LikedFriends;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.parser.impl.EventVOParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarEventDao extends LikeObserver {

    /**
     * Single eagerly created instance; the private constructor keeps other classes from making
     * more.
     */
    private static CalendarEventDao instance = new CalendarEventDao();

    private CalendarEventDao() {

    }

    public static CalendarEventDao getInstance() {
        return instance;
    }

    /**
     * Inserts one row per event, all sharing the same start, end and calId; an empty list inserts
     * nothing. The liked column starts from getLikedId and is later overwritten by onUpdate or
     * updateLikedFlag.
     */
    public void insertEvents(List<EventVO> events, long start, long end, String calId) {
        for (EventVO event : events) {
            ContentValues val = new ContentValues();
            val.put("eventid", event.getId());
            val.put("event", event.getJson());
            val.put("email", UserSession.getUser().getEmail());
            val.put("liked", event.getLikedId());
            val.put("startDate", start);
            val.put("endDate", end);
            val.put("key", calId);
            getProvider().insert(FilteredFutureEventTempUri.CONTENT_URI, val);
        }
    }

    /**
     * Returns null when no user is signed in. Otherwise the cursor holds every row stored under
     * calId for that account, and the caller must close it.
     */
    public Cursor queryByKey(String calId) {
        Cursor cursor = null;
        if (UserSession.getUser() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("email").append("=? AND ");
            sb.append("key").append("=?");
            cursor = getProvider().query(FilteredFutureEventTempUri.CONTENT_URI, null, sb.toString(),
                    new String[] {UserSession.getUser().getEmail(), calId}, null);
        }
        return cursor;
    }

    /**
     * Pages through the same rows as queryByKey. No sort order is passed, so page boundaries
     * follow whatever order the provider returns.
     */
    public Cursor queryPage(String calId, int start, int limit) {
        Cursor cursor = null;
        if (UserSession.getUser() != null) {
            StringBuilder sb = new StringBuilder();
            // SQL limit clause in the form "offset,count"
            String limitClause = start + "," + limit;
            sb.append("email").append("=? AND ");
            sb.append("key").append("=?");
            // For start 20 and limit 10 the clause is "20,10", which skips 20 rows and returns at
            // most 10.
            cursor = getProvider().queryWithLimit(FilteredFutureEventTempUri.CONTENT_URI, null, sb.toString(),
                    new String[] {UserSession.getUser().getEmail(), calId}, null, limitClause);
        }
        return cursor;
    }

    /**
     * Deletes every row of the signed-in account across all keys, and does nothing when logged
     * out.
     */
    public void clearAll() {
        if (UserSession.getUser() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("email").append("=?");
            getProvider().delete(FilteredFutureEventTempUri.CONTENT_URI, sb.toString(),
                    new String[] {UserSession.getUser().getEmail()});
        }
    }

    /**
     * Maps the id of every cached event to its calendar id.
     */
    public HashMap<Long, Long> getLikedMap() {
        if (UserSession.getUser() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("email").append("=?");
            // Every row of the current account is read here, whatever its key.
            Cursor cursor = getProvider().query(FilteredFutureEventTempUri.CONTENT_URI, null, sb.toString(),
                    new String[] {UserSession.getUser().getEmail()}, null);
            // Returns null when logged out, when the provider gives no cursor, or when the account
            // has no rows. A map is still returned if every row was skipped, in which case it is
            // empty.
            if (cursor != null && cursor.getCount() > 0) {
                HashMap<Long, Long> lastMap = new HashMap<Long, Long>();
                EventVOParser eventParser = new EventVOParser();
                while (cursor.moveToNext()) {
                    String eventJson =
                            cursor.getString(cursor.getColumnIndex("event"));
                    // Rows with an empty event column are skipped. A JSONException thrown for one row is
                    // printed and that row skipped, while the rest still load.
                    if (!TextUtils.isEmpty(eventJson)) {
                        try {
                            EventVO event = eventParser.parseEvent(new org.json.JSONObject(eventJson));
                            // An event cached under two keys yields the same id twice, and the
                            // later row's calendar id replaces the earlier one.
                            lastMap.put(event.getId(), event.getCalendarId());
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                cursor.close();
                return lastMap;
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Removes the signed-in account's rows for this event id under every key.
     */
    @Override
    public void onDelete(long eventId) {
        StringBuilder sb = new StringBuilder();
        sb.append("email").append("=? AND ");
        sb.append("eventid").append("=?");
        getProvider().delete(FilteredFutureEventTempUri.CONTENT_URI, sb.toString(),
                new String[] {UserSession.getUser().getEmail(), String.valueOf(eventId)});
    }

    /**
     * Builds one ContentRow per non-null entry, each matching the account's email and the map key
     * as event id, and sends them all in a single batchUpdate. Null entries are skipped, and no
     * call is made when none remain.
     */
    @Override
    public void onBatchUpdate(Map<Long, LikedFriends> lastMap) {
        if (lastMap == null || lastMap.size() == 0 || UserSession.getUser() == null) {
            return;
        }
        com.google.gson.Gson gson = new com.google.gson.Gson();
        List<ContentRow> rows = new ArrayList<ContentRow>();
        for (Long id : lastMap.keySet()) {
            LikedFriends likedFriends = lastMap.get(id);
            StringBuilder sb = new StringBuilder();
            if (likedFriends != null) {
                sb.delete(0, sb.length());
                sb.append("email").append("=? AND ");
                sb.append("eventid").append("=?");
                String[] selection = new String[] {UserSession.getUser().getEmail(), id.toString()};
                ContentValues values = new ContentValues();
                values.put("commentcount", likedFriends.getCommentCount());
                // praisecount takes the total from LikedFriends, and userlist holds the user list
                // serialized to JSON by gson.
                values.put("praisecount", likedFriends.getTotal());
                values.put("userlist", gson.toJson(likedFriends.getUsers()));
                ContentRow raw = new ContentRow();
                raw.selection = sb.toString();
                raw.selectionArgs = selection;
                raw.values = values;
                rows.add(raw);
            }
        }
        if (rows.size() > 0) {
            getProvider().batchUpdate(FilteredFutureEventTempUri.CONTENT_URI, rows);
        }
    }

    /**
     * Stores num in the liked column of every row of this event for the account, the same column
     * updateLikedFlag sets to 1 or 0.
     */
    @Override
    public void onUpdate(long eventId, long num) {
        StringBuilder sb = new StringBuilder();
        sb.append("email").append("=? AND ");
        sb.append("eventid").append("=?");
        String[] selection = new String[] {UserSession.getUser().getEmail(), String.valueOf(eventId)};
        ContentValues values = new ContentValues();
        values.put("liked", num);
        getProvider().update(FilteredFutureEventTempUri.CONTENT_URI, values, sb.toString(), selection);
    }

    /**
     * Sets liked to 1 or 0 on all rows of this event for the signed-in account, under any key;
     * does nothing when logged out.
     */
    public void updateLikedFlag(EventVO event, boolean like) {
        if (UserSession.getUser() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("email").append("=?").append(" AND ");
            sb.append("eventid").append("=?");
            String[] selection = new String[] {UserSession.getUser().getEmail(), String.valueOf(event.getId())};
            ContentValues values = new ContentValues();
            values.put("liked", like ? 1 : 0);
            getProvider().update(FilteredFutureEventTempUri.CONTENT_URI, values, sb.toString(), selection);
        }
    }

    /**
     * The user list is stored as the given string, without conversion. onBatchUpdate writes the
     * same column from gson.toJson.
     */
    public void updateUserList(EventVO event, String userList) {
        // Does nothing when logged out; otherwise every row of this event for the account, under
        // any key, receives the string.
        if (UserSession.getUser() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("email").append("=?").append(" AND ");
            sb.append("eventid").append("=?");
            String[] selection = new String[] {UserSession.getUser().getEmail(), String.valueOf(event.getId())};
            ContentValues values = new ContentValues();
            values.put("userlist", userList);
            getProvider().update(FilteredFutureEventTempUri.CONTENT_URI, values, sb.toString(), selection);
        }
    }
}
