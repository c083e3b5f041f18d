/*
 * Defines and maintains the SQLite schema behind the com.netease.lemon provider: fourteen tables,
 * each built from a list of column name and type pairs passed to the inherited createTable.
 * getInstance hands out one helper per process. It opens the writable database, which lets the
 * framework run onCreate or onUpgrade, and then runs createTables itself. On a version change
 * every table named in LemonTables.TABLE_NAMES is dropped and rebuilt, so cached rows do not
 * survive an upgrade.
 */
package com.netease.lemon.db.lemon;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

import com.netease.lemon.db.batch.BaseDBOpenHelper;
import com.netease.lemon.db.batch.SortableNameValue;

import java.util.LinkedList;
import java.util.List;

public class LemonDBHelper extends BaseDBOpenHelper {

    /**
     * Shared helper, null until the first getInstance call creates it.
     */
    private static LemonDBHelper instance;

    /**
     * Double-checked locking lets only the first caller build the helper, and later callers get
     * the same object. The Context from that first call is the one passed to the superclass
     * constructor; contexts passed on later calls are ignored.
     */
    public static LemonDBHelper getInstance(Context context) {
        if(instance == null) {
            synchronized (LemonDBHelper.class) {
                if(instance == null) {
                    instance = new LemonDBHelper(context);
                    // Opening the writable database is what makes SQLiteOpenHelper create the
                    // file, or run onCreate or onUpgrade for version 3; constructing the helper
                    // does not open it.
                    SQLiteDatabase db = instance.getWritableDatabase();
                    // createTables runs here on every first access in a process, whether or not
                    // onCreate ran, so on a fresh install it runs twice: once from onCreate and
                    // once here.
                    instance.createTables(db);
                }
            }
        }
        return instance;
    }

    private LemonDBHelper(Context context) {
        // Database file name and schema version; raising the 3 makes onUpgrade drop and rebuild
        // every listed table on the next open.
        super(context, "netease.lemon.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Called by the framework only when the database has no schema yet.
        this.createTables(db);
    }

    /**
     * Builds all fourteen tables one after another and logs the elapsed wall-clock time. For
     * example, a start of 1000 ms and an end of 1012 ms logs "init, total cost:12ms".
     */
    private void createTables(SQLiteDatabase db) {
        Log.d("LemonDBOpenHelper", "init");
        long startTime = System.currentTimeMillis();
        this.createFutureEventTable(db);
        this.createFutureEventTempTable(db);
        this.createNearbyEventTempTable(db);
        this.createFilteredFutureEventTable(db);
        this.createFilteredFutureEventTempTable(db);
        this.createUserDetailTempTable(db);
        this.createCreatedAndInterestedEventTempTable(db);
        this.createPaginationMapTable(db);
        this.createMapTable(db);
        this.createUserTable(db);
        this.createLikedFriendsTable(db);
        this.createCollegeTable(db);
        this.createUniversityTable(db);
        this.createLemonLocationTable(db);
        long endTime = System.currentTimeMillis();
        Log.i("LemonDBOpenHelper", "init, total cost:" + (endTime - startTime) + "ms");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("LemonDBOpenHelper", "oldVersion:" + oldVersion + ", newVersion:" +newVersion);
        // Instead of migrating data, this branch drops every table in TABLE_NAMES and recreates
        // the full schema. Each table created here therefore needs its name in TABLE_NAMES to be
        // part of the drop.
        if(oldVersion != newVersion) {
            Log.d("LemonDBOpenHelper", "del tables");
            dropTables(db, LemonTables.TABLE_NAMES);
            this.createTables(db);
        }
    }

    /**
     * Event rows with a required event text, start and end integers and a required email; unlike
     * the temp variants there is no eventid, liked, counter or userlist column.
     */
    private void createFutureEventTable(SQLiteDatabase db) {
        List<SortableNameValue> columns = new LinkedList<SortableNameValue>();
        columns.add(new SortableNameValue(BaseColumns._ID, "INTEGER PRIMARY KEY AUTOINCREMENT"));
        columns.add(new SortableNameValue("event", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("startDate", "INTEGER"));
        columns.add(new SortableNameValue("endDate", "INTEGER"));
        columns.add(new SortableNameValue("email", "TEXT NOT NULL"));
        createTable(db, "future_event", columns, null);
    }

    /**
     * Has the same ten columns as nearby_event_temp: eventid, event, start and end, email, liked,
     * comment and praise counts, and userlist. Event and email are NOT NULL, so SQLite rejects an
     * insert that lacks either.
     */
    private void createFutureEventTempTable(SQLiteDatabase db) {
        List<SortableNameValue> columns = new LinkedList<SortableNameValue>();
        columns.add(new SortableNameValue(BaseColumns._ID, "INTEGER PRIMARY KEY AUTOINCREMENT"));
        columns.add(new SortableNameValue("eventid", "INTEGER"));
        columns.add(new SortableNameValue("event", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("startDate", "INTEGER"));
        columns.add(new SortableNameValue("endDate", "INTEGER"));
        columns.add(new SortableNameValue("email", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("liked", "INTEGER"));
        columns.add(new SortableNameValue("commentcount", "INTEGER"));
        columns.add(new SortableNameValue("praisecount", "INTEGER"));
        columns.add(new SortableNameValue("userlist", "TEXT"));
        createTable(db, "future_event_temp", columns, null);
    }

    /**
     * Same ten columns as future_event_temp, kept in a separate table so the two row sets are
     * stored and cleared independently.
     */
    private void createNearbyEventTempTable(SQLiteDatabase db) {
        List<SortableNameValue> columns = new LinkedList<SortableNameValue>();
        columns.add(new SortableNameValue(BaseColumns._ID, "INTEGER PRIMARY KEY AUTOINCREMENT"));
        columns.add(new SortableNameValue("eventid", "INTEGER"));
        columns.add(new SortableNameValue("event", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("startDate", "INTEGER"));
        columns.add(new SortableNameValue("endDate", "INTEGER"));
        columns.add(new SortableNameValue("email", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("liked", "INTEGER"));
        columns.add(new SortableNameValue("commentcount", "INTEGER"));
        columns.add(new SortableNameValue("praisecount", "INTEGER"));
        columns.add(new SortableNameValue("userlist", "TEXT"));
        createTable(db, "nearby_event_temp", columns, null);
    }

    /**
     * userDetail, email, key and objId are all required text columns, while userId is a nullable
     * integer.
     */
    private void createUserDetailTempTable(SQLiteDatabase db) {
        List<SortableNameValue> columns = new LinkedList<SortableNameValue>();
        columns.add(new SortableNameValue(BaseColumns._ID, "INTEGER PRIMARY KEY AUTOINCREMENT"));
        columns.add(new SortableNameValue("userId", "INTEGER"));
        columns.add(new SortableNameValue("userDetail", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("email", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("key", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("objId", "TEXT NOT NULL"));
        createTable(db, "user_detail_temp", columns, null);
    }

    /**
     * Has the columns of future_event plus a required key text column.
     */
    private void createFilteredFutureEventTable(SQLiteDatabase db) {
        List<SortableNameValue> columns = new LinkedList<SortableNameValue>();
        columns.add(new SortableNameValue(BaseColumns._ID, "INTEGER PRIMARY KEY AUTOINCREMENT"));
        columns.add(new SortableNameValue("event", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("startDate", "INTEGER"));
        columns.add(new SortableNameValue("endDate", "INTEGER"));
        columns.add(new SortableNameValue("email", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("key", "TEXT NOT NULL"));
        createTable(db, "filtered_future_event", columns, null);
    }

    /**
     * Has the ten columns of future_event_temp plus a required key, making it the widest event
     * table at eleven columns.
     */
    private void createFilteredFutureEventTempTable(SQLiteDatabase db) {
        List<SortableNameValue> columns = new LinkedList<SortableNameValue>();
        columns.add(new SortableNameValue(BaseColumns._ID, "INTEGER PRIMARY KEY AUTOINCREMENT"));
        columns.add(new SortableNameValue("eventid", "INTEGER"));
        columns.add(new SortableNameValue("event", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("startDate", "INTEGER"));
        columns.add(new SortableNameValue("endDate", "INTEGER"));
        columns.add(new SortableNameValue("email", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("liked", "INTEGER"));
        columns.add(new SortableNameValue("commentcount", "INTEGER"));
        columns.add(new SortableNameValue("praisecount", "INTEGER"));
        columns.add(new SortableNameValue("userlist", "TEXT"));
        columns.add(new SortableNameValue("key", "TEXT NOT NULL"));
        createTable(db, "filtered_future_event_temp", columns, null);
    }

    /**
     * Like filtered_future_event_temp but without startDate and endDate.
     */
    private void createCreatedAndInterestedEventTempTable(SQLiteDatabase db) {
        List<SortableNameValue> columns = new LinkedList<SortableNameValue>();
        columns.add(new SortableNameValue(BaseColumns._ID, "INTEGER PRIMARY KEY AUTOINCREMENT"));
        columns.add(new SortableNameValue("eventid", "INTEGER"));
        columns.add(new SortableNameValue("event", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("email", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("liked", "INTEGER"));
        columns.add(new SortableNameValue("commentcount", "INTEGER"));
        columns.add(new SortableNameValue("praisecount", "INTEGER"));
        columns.add(new SortableNameValue("userlist", "TEXT"));
        columns.add(new SortableNameValue("key", "TEXT NOT NULL"));
        createTable(db, "created_and_interested_event_temp", columns, null);
    }

    /**
     * Stores text values under a required key and email, with nullable page and size integers;
     * liked_friends is created with the identical column set.
     */
    private void createPaginationMapTable(SQLiteDatabase db) {
        List<SortableNameValue> columns = new LinkedList<SortableNameValue>();
        columns.add(new SortableNameValue(BaseColumns._ID, "INTEGER PRIMARY KEY AUTOINCREMENT"));
        columns.add(new SortableNameValue("value", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("email", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("key", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("page", "INTEGER"));
        columns.add(new SortableNameValue("size", "INTEGER"));
        createTable(db, "pagination_map", columns, null);
    }

    /**
     * Same as pagination_map without the page and size columns.
     */
    private void createMapTable(SQLiteDatabase db) {
        List<SortableNameValue> columns = new LinkedList<SortableNameValue>();
        columns.add(new SortableNameValue(BaseColumns._ID, "INTEGER PRIMARY KEY AUTOINCREMENT"));
        columns.add(new SortableNameValue("value", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("email", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("key", "TEXT NOT NULL"));
        createTable(db, "map", columns, null);
    }

    /**
     * Holds only a required value and email besides _id.
     */
    private void createUserTable(SQLiteDatabase db) {
        List<SortableNameValue> columns = new LinkedList<SortableNameValue>();
        columns.add(new SortableNameValue(BaseColumns._ID, "INTEGER PRIMARY KEY AUTOINCREMENT"));
        columns.add(new SortableNameValue("value", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("email", "TEXT NOT NULL"));
        createTable(db, "user", columns, null);
    }

    private void createLikedFriendsTable(SQLiteDatabase db) {
        List<SortableNameValue> columns = new LinkedList<SortableNameValue>();
        columns.add(new SortableNameValue(BaseColumns._ID, "INTEGER PRIMARY KEY AUTOINCREMENT"));
        columns.add(new SortableNameValue("value", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("email", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("key", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("page", "INTEGER"));
        columns.add(new SortableNameValue("size", "INTEGER"));
        createTable(db, "liked_friends", columns, null);
    }

    /**
     * universityId is declared as a plain nullable INTEGER column.
     */
    private void createCollegeTable(SQLiteDatabase db) {
        List<SortableNameValue> columns = new LinkedList<SortableNameValue>();
        columns.add(new SortableNameValue(BaseColumns._ID, "INTEGER PRIMARY KEY AUTOINCREMENT"));
        columns.add(new SortableNameValue("name", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("universityId", "INTEGER"));
        createTable(db, "college", columns, null);
    }

    /**
     * name is required; py is optional text; cityId, countryId and stateId are nullable integers.
     */
    private void createUniversityTable(SQLiteDatabase db) {
        List<SortableNameValue> columns = new LinkedList<SortableNameValue>();
        columns.add(new SortableNameValue(BaseColumns._ID, "INTEGER PRIMARY KEY AUTOINCREMENT"));
        columns.add(new SortableNameValue("name", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("py", "TEXT"));
        columns.add(new SortableNameValue("cityId", "INTEGER"));
        columns.add(new SortableNameValue("countryId", "INTEGER"));
        columns.add(new SortableNameValue("stateId", "INTEGER"));
        createTable(db, "university", columns, null);
    }

    /**
     * name is required; parent and type are nullable integers.
     */
    private void createLemonLocationTable(SQLiteDatabase db) {
        List<SortableNameValue> columns = new LinkedList<SortableNameValue>();
        columns.add(new SortableNameValue(BaseColumns._ID, "INTEGER PRIMARY KEY AUTOINCREMENT"));
        columns.add(new SortableNameValue("name", "TEXT NOT NULL"));
        columns.add(new SortableNameValue("parent", "INTEGER"));
        columns.add(new SortableNameValue("type", "INTEGER"));
        createTable(db, "lemon_location", columns, null);
    }

}
