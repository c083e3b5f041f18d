/*
 * Caches events for the signed-in account in the table behind FutureEventTempUri, with no calendar
 * key, and keeps their like and comment data current. insertEvents writes one row per event
 * stamped with the account's email and a date range. queryAll, getEventAt and getLikedMap read the
 * rows back, and the last two parse the stored event JSON into EventVO objects. As a LikeObserver
 * it applies delete, single-update and batch-update callbacks to rows matched by email and event
 * id, and clearAll removes the account's rows.
 */
package com.netease.lemon.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.netease.lemon.db.batch.ContentRow;
import com.netease.lemon.db.lemon.FutureEventTempUri;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.calendar.LikedFriends;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.parser.impl.EventVOParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventDao extends LikeObserver {

    /**
     * Single eagerly created instance; the private constructor keeps other classes from making
     * more.
     */
    private static EventDao instance = new EventDao();

    private EventDao() {

    }

    public static EventDao getInstance() {
        return instance;
    }

    /**
     * One row per event, all sharing the same start and end; an empty list inserts nothing. The
     * liked column is seeded from getLikedId.
     */
    public void insertEvents(List<EventVO> events, long start, long end) {
        for (EventVO event : events) {
            ContentValues val = new ContentValues();
            val.put("eventid", event.getId());
            val.put("event", event.getJson());
            val.put("email", UserSession.getUser().getEmail());
            val.put("liked", event.getLikedId());
            val.put("startDate", start);
            val.put("endDate", end);
            getProvider().insert(FutureEventTempUri.CONTENT_URI, val);
        }
    }

    /**
     * Returns null when logged out; otherwise a cursor over all of the account's rows, which the
     * caller must close.
     */
    public Cursor queryAll() {
        Cursor cursor = null;
        if (UserSession.getUser() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("email").append("=?");
            cursor = getProvider().query(FutureEventTempUri.CONTENT_URI, null, sb.toString(),
                    new String[] {UserSession.getUser().getEmail()}, null);
        }
        return cursor;
    }

    /**
     * The position is zero-based into the account's rows, read with no sort order. Returns null
     * when logged out, out of range, the event column is empty, or parsing throws JSONException.
     */
    public EventVO getEventAt(int position) {
        EventVO event = null;
        if (UserSession.getUser() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("email").append("=?");
            String[] selection = new String[] {UserSession.getUser().getEmail()};
            Cursor cursor = getProvider().query(FutureEventTempUri.CONTENT_URI, null, sb.toString(),
                    selection, null);
            // moveToPosition fails for a negative position or one at or past the row count, so
            // position 5 in a 5-row result takes the else branch and yields null.
            if (cursor != null && cursor.moveToPosition(position)) {
                String json = cursor.getString(cursor.getColumnIndex("event"));
                // The cursor is closed as soon as the JSON string is read, before parsing, so it
                // is released whether or not parsing succeeds.
                cursor.close();
                if (!TextUtils.isEmpty(json)) {
                    EventVOParser eventParser = new EventVOParser();
                    try {
                        event = eventParser.parseEvent(new org.json.JSONObject(json));
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (cursor != null) {
                cursor.close();
            }
        }
        return event;
    }

    /**
     * Deletes all of the signed-in account's rows; no effect when logged out.
     */
    public void clearAll() {
        if (UserSession.getUser() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("email").append("=?");
            getProvider().delete(FutureEventTempUri.CONTENT_URI, sb.toString(),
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
            // Only the current account's rows are read here.
            Cursor cursor = getProvider().query(FutureEventTempUri.CONTENT_URI, null, sb.toString(),
                    new String[] {UserSession.getUser().getEmail()}, null);
            // Returns null when logged out, when there is no cursor, or when the account has no
            // rows, and an empty map when every row was skipped.
            if (cursor != null && cursor.getCount() > 0) {
                HashMap<Long, Long> lastMap = new HashMap<Long, Long>();
                EventVOParser eventParser = new EventVOParser();
                while (cursor.moveToNext()) {
                    String eventJson =
                            cursor.getString(cursor.getColumnIndex("event"));
                    // Rows with an empty event column are skipped. A JSONException for one row is printed
                    // and that row skipped.
                    if (!TextUtils.isEmpty(eventJson)) {
                        try {
                            EventVO event = eventParser.parseEvent(new org.json.JSONObject(eventJson));
                            // A repeated event id keeps the calendar id of the last row read.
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
     * Deletes the signed-in account's rows for this event id.
     */
    @Override
    public void onDelete(long eventId) {
        StringBuilder sb = new StringBuilder();
        sb.append("email").append("=? AND ");
        sb.append("eventid").append("=?");
        getProvider().delete(FutureEventTempUri.CONTENT_URI, sb.toString(),
                new String[] {UserSession.getUser().getEmail(), String.valueOf(eventId)});
    }

    /**
     * Builds one ContentRow per non-null entry, matched on email and the map key as event id, and
     * sends them in one batchUpdate. For a map of 7 to a LikedFriends and 8 to null, one row
     * updating event 7 is sent; with no rows left, no call is made.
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
                // praisecount takes getTotal, and userlist gets gson JSON. updateUserList writes
                // the same column with a caller-given string, unchanged.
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
            getProvider().batchUpdate(FutureEventTempUri.CONTENT_URI, rows);
        }
    }

    /**
     * Writes num into liked, the column that updateLikedFlag sets to 1 or 0 and insertEvents seeds
     * from getLikedId.
     */
    @Override
    public void onUpdate(long eventId, long num) {
        StringBuilder sb = new StringBuilder();
        sb.append("email").append("=? AND ");
        sb.append("eventid").append("=?");
        String[] selection = new String[] {UserSession.getUser().getEmail(), String.valueOf(eventId)};
        ContentValues values = new ContentValues();
        values.put("liked", num);
        getProvider().update(FutureEventTempUri.CONTENT_URI, values, sb.toString(), selection);
    }

    /**
     * Stores 1 for true and 0 for false in liked on the account's rows for this event; does
     * nothing when logged out.
     */
    public void updateLikedFlag(EventVO event, boolean like) {
        if (UserSession.getUser() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("email").append("=?").append(" AND ");
            sb.append("eventid").append("=?");
            String[] selection = new String[] {UserSession.getUser().getEmail(), String.valueOf(event.getId())};
            ContentValues values = new ContentValues();
            values.put("liked", like ? 1 : 0);
            getProvider().update(FutureEventTempUri.CONTENT_URI, values, sb.toString(), selection);
        }
    }

    /**
     * Stores userList as given, without conversion, in the userlist column of the account's rows
     * for this event; does nothing when logged out.
     */
    public void updateUserList(EventVO event, String userList) {
        if (UserSession.getUser() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("email").append("=?").append(" AND ");
            sb.append("eventid").append("=?");
            String[] selection = new String[] {UserSession.getUser().getEmail(), String.valueOf(event.getId())};
            ContentValues values = new ContentValues();
            values.put("userlist", userList);
            getProvider().update(FutureEventTempUri.CONTENT_URI, values, sb.toString(), selection);
        }
    }
}
