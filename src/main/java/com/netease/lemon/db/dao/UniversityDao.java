/*
 * Stores universities in the table behind UniversityUri and looks them up by name, location or id.
 * insertUniversities bulk-loads a JSON array through one SQLite transaction using a shared insert
 * statement, and adds a py column computed from each name by PinyinUtil. The query methods build
 * selections, turn each row into a University through cursorToUniversity, and close their cursors
 * in finally blocks. deleteAll clears the table.
 */
package com.netease.lemon.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.netease.lemon.db.lemon.UniversityUri;
import com.netease.lemon.meta.vo.University;
import com.netease.lemon.util.PinyinUtil;

import java.util.ArrayList;
import java.util.List;

public class UniversityDao extends BaseDao {

    /**
     * Single eagerly created instance, reached through getInstance.
     */
    private static UniversityDao instance = new UniversityDao();

    /**
     * Built on first use by getInsertSql and reused afterwards.
     */
    private static String insertSql = null;

    private UniversityDao() {
        // Called once, when the single instance is created.
        setEnabled(true);
    }

    public static UniversityDao getInstance() {
        return instance;
    }

    public static String getInsertSql() {
        // The table name comes from the provider. The six placeholders bind in the order _id,
        // name, cityId, countryId, py, stateId, which must match the argument array in
        // insertUniversities.
        if (insertSql == null) {
            insertSql =
                    "insert into " + getProvider().getTableName(UniversityUri.CONTENT_URI)
                            + "(_id,name,cityId,countryId,py,stateId) values(?,?,?,?,?,?)";
        }
        return insertSql;
    }

    public boolean insertUniversities(org.json.JSONArray universityArray) {
        // Returns false for a null or empty array, when the provider has no database, or when any
        // row fails.
        if (universityArray != null && universityArray.length() > 0) {
            SQLiteDatabase db = getProvider().getDatabase();
            String sql = getInsertSql();
            if (db != null) {
                try {
                    // All rows go in one transaction. If any execSQL throws, endTransaction runs
                    // without setTransactionSuccessful, so SQLite rolls back every row of the
                    // batch.
                    db.beginTransaction();
                    for (int i = 0; i < universityArray.length(); i++) {
                        // Entries that are not JSON objects are skipped. Missing numeric fields
                        // become 0 through optLong, and a missing name becomes an empty string
                        // through optString.
                        org.json.JSONObject data = universityArray.optJSONObject(i);
                        if (data != null) {
                            String name = data.optString("name");
                            db.execSQL(
                                    sql,
                                    new String[] {String.valueOf(data.optLong("id")), name,
                                            String.valueOf(data.optLong("cityId")),
                                            String.valueOf(data.optLong("countryId")),
                                            PinyinUtil.getInstance().toPinyin(name),
                                            String.valueOf(data.optLong("stateId"))});
                        }
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    return true;
                } catch (Exception e) {
                    Log.e("UniversityManager", "fail to add", e);
                    if (db.inTransaction()) {
                        db.endTransaction();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads the six columns of the cursor's current row, so the cursor must already sit on a row.
     * Returns null only for a null cursor.
     */
    private University cursorToUniversity(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        University university = new University();
        university.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        university.setName(cursor.getString(cursor.getColumnIndex("name")));
        university.setCityId(cursor.getLong(cursor.getColumnIndex("cityId")));
        university.setCountryId(cursor.getLong(cursor.getColumnIndex("countryId")));
        university.setPy(cursor.getString(cursor.getColumnIndex("py")));
        university.setStateId(cursor.getLong(cursor.getColumnIndex("stateId")));
        return university;
    }

    public List<University> queryByName(String name) {
        StringBuilder sb = new StringBuilder();
        sb.append("py").append(" like ? OR ");
        sb.append("name").append(" like ?");
        // name is wrapped as a substring pattern and matched against both py and name; for "bei"
        // the pattern is "%bei%". Any % or _ inside name also acts as a LIKE wildcard.
        String pattern = "%" + name + "%";
        Cursor cursor = getProvider().query(UniversityUri.CONTENT_URI, null, sb.toString(),
                new String[]{pattern, pattern}, null);
        List<University> universities = new ArrayList<University>();
        // A failure while reading is logged and the rows collected so far are returned; the
        // finally block closes the cursor.
        try {
            while (cursor.moveToNext()) {
                University university = cursorToUniversity(cursor);
                if (university != null) {
                    universities.add(university);
                }
            }
            Log.i("UniversityManager",
                    "list, succ, name:" + name + ",  sub university list size:" + universities.size());
        } catch (Exception e) {
            Log.w("UniversityManager", "list, fail, name:" + name, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return universities;
    }

    public List<University> queryByCityOrState(long locId) {
        List<University> universities = new ArrayList<University>();
        StringBuilder sb = new StringBuilder();
        // The same locId is compared with both cityId and stateId, so one id returns universities
        // whose city or whose state matches.
        sb.append("cityId").append("=? OR ");
        sb.append("stateId").append("=?");
        Cursor cursor = getProvider().query(UniversityUri.CONTENT_URI, null, sb.toString(),
                new String[]{String.valueOf(locId), String.valueOf(locId)}, null);
        try {
            while (cursor.moveToNext()) {
                University university = cursorToUniversity(cursor);
                if (university != null) {
                    universities.add(university);
                }
            }
            Log.i("UniversityManager",
                    "list, succ, locId:" + locId + ",  sub university list size:" + universities.size());
        } catch (Exception e) {
            Log.w("UniversityManager", "list, fail, locId:" + locId, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return universities;
    }

    /**
     * Returns the first row with this _id, or null when there is none or reading fails.
     */
    public University getById(long id) {
        StringBuilder sb = new StringBuilder();
        sb.append("_id").append("=?");
        Cursor cursor =
                getProvider().query(UniversityUri.CONTENT_URI, null, sb.toString(),
                        new String[]{String.valueOf(id)}, null);
        try {
            if (cursor.moveToNext()) {
                University university = cursorToUniversity(cursor);
                if (university != null) {
                    return university;
                }
                Log.i("UniversityManager", "get, succ, id:" + id);
            }
        } catch (Exception e) {
            Log.w("UniversityManager", "get, fail, id:" + id, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Exact match on name, so case and spacing must agree; returns the first match or null.
     */
    public University getByName(String name) {
        StringBuilder sb = new StringBuilder();
        sb.append("name").append("=?");
        Cursor cursor = getProvider().query(UniversityUri.CONTENT_URI, null, sb.toString(),
                new String[]{name}, null);
        try {
            if (cursor.moveToNext()) {
                University university = cursorToUniversity(cursor);
                if (university != null) {
                    return university;
                }
                Log.i("UniversityManager", "get, succ, name:" + name);
            }
        } catch (Exception e) {
            Log.w("UniversityManager", "get, fail, name:" + name, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Passes no selection and returns the provider's count of deleted rows.
     */
    public int deleteAll() {
        int result = getProvider().delete(UniversityUri.CONTENT_URI, null, null);
        Log.i("UniversityManager", "deleteAll, succ, result:" + result);
        return result;
    }

}
