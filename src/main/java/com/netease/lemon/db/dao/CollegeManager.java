/*
 * Stores and reads colleges in the local table behind CollegeUri through the shared provider. Bulk
 * loading takes a JSON array and writes rows with raw SQL in one transaction on the provider's
 * database. Reads and deletes go through the provider's query and delete calls, and each row is
 * mapped into a College. One eagerly built instance is used, and both its constructor and the
 * insert method re-enable the provider.
 */
package com.netease.lemon.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import com.netease.lemon.db.lemon.CollegeUri;
import com.netease.lemon.db.lemon.LemonDBProvider;
import com.netease.lemon.meta.po.College;

import java.util.ArrayList;
import java.util.List;

public class CollegeManager extends BaseDao {

	/**
	 * Cached insert statement, filled on the first getInsertSql call and reused by every later
	 * call.
	 */
	private static String insertSql = null;

	private static CollegeManager instance = new CollegeManager();
	
	private CollegeManager() {
		super();
		// Runs when the class loads, because instance is built eagerly, so the shared provider is
		// enabled before first use.
		setEnabled(true);
	}

	public static CollegeManager getInstance() {
		return instance;
	}

	/**
	 * Builds "insert into <table>(_id,name,universityId) values(?,?,?)", taking the table name
	 * from the provider for CollegeUri; the placeholder order must match the args array in
	 * insertColleges.
	 */
	public static String getInsertSql() {
		if (insertSql == null) {
			String tablename = getProvider().getTableName(CollegeUri.CONTENT_URI);
			StringBuffer buffer = new StringBuffer();
			buffer.append("insert into").append(" ");
			buffer.append(tablename).append("(");
			buffer.append("_id");
			buffer.append(",");
			buffer.append("name");
			buffer.append(",");
			buffer.append("universityId");
			buffer.append(") values(?,?,?)");
			insertSql = buffer.toString();
		}
		return insertSql;
	}

	/**
	 * Inserts every entry in one transaction and returns true only after it commits. Null input, a
	 * non-positive length() or a null database returns false without writing.
	 */
	public boolean insertColleges(JSONArray cols){
		// Turns the shared provider back on even if another caller switched it off with
		// setEnabled(false).
		setEnabled(true);
		boolean flag = false;
		if(cols != null){
			if(cols.length() > 0){
				SQLiteDatabase db = getProvider().getDatabase();
				String insertSql = getInsertSql();
				if(db != null){
					try {
						db.beginTransaction();
						// Entries that are not JSON objects are skipped; missing keys fall back to
						// org.json defaults, 0 for the numbers and an empty string for name.
						for(int i=0; i<cols.length(); i++){
							JSONObject json = cols.optJSONObject(i);
							if(json != null){
								ContentValues values = new ContentValues();
								values.put("name", json.optString("name"));
								values.put("universityId", json.optLong("universityId"));
								values.put("_id", json.optLong("id"));
								String[] args = new String[3];
								// Order must stay id, name, universityId to line up with the
								// placeholders; e.g. {"id":5,"name":"Arts","universityId":2} binds
								// "5", "Arts", "2".
								args[0] = String.valueOf(json.optLong("id"));
								args[1] = json.optString("name");
								args[2] = String.valueOf(json.optLong("universityId"));
								db.execSQL(insertSql, args);
							}
						}
						// Marking success before endTransaction commits the rows; if any execSQL
						// throws first, the catch ends the transaction unmarked and every row from
						// this call is rolled back.
						db.setTransactionSuccessful();
						db.endTransaction();
						flag = true;
					} catch (Exception e) {
						Log.e("CollegeManager", "fail to add", e);
						if (db.inTransaction()) {
							db.endTransaction();
						}
					}
				}
			}
		}
		return flag;
	}
	
	/**
	 * Reads _id, name and universityId from the cursor's current row by column name; returns null
	 * only when the cursor itself is null.
	 */
	private College cursorToCollege(Cursor cursor){
		College college = null;
		if (cursor != null) {
			college = new College();
			college.setId(cursor.getLong(cursor.getColumnIndex("_id")));
			college.setName(cursor.getString(cursor.getColumnIndex("name")));
			college.setUniversityId(cursor.getLong(cursor.getColumnIndex("universityId")));
		}
		return college;
	}
	
	public List<College> listByUniversityId(long universityId){
		StringBuilder selection = new StringBuilder();
		selection.append("universityId").append("=?");
		LemonDBProvider cr = getProvider();
		String[] selectionArgs = new String[] { String.valueOf(universityId) };
		// A null projection and sort order fetch all columns in the provider's default order,
		// filtered by universityId=?.
		Cursor cursor = cr.query(CollegeUri.CONTENT_URI, null, selection.toString(), selectionArgs, null);
		List<College> college_list = new ArrayList<College>();
		try {
			// Any exception here, including one from a null cursor, is logged and the rows
			// gathered so far are returned; finally closes the cursor on both paths.
			while (cursor.moveToNext()) {
				College college = cursorToCollege(cursor);
				if (college != null) {
					college_list.add(college);
				}
			}
			Log.i("CollegeManager", "list, succ, universityId:" + universityId + ",  sub college list size:" + college_list.size());
			return college_list;
		} catch (Exception e) {
			Log.w("CollegeManager", "list, fail, universityId:" + universityId, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return college_list;		
	}
	
	public College getById(long id) {
		College college = null;
		StringBuilder selection = new StringBuilder();
		selection.append("_id").append("=?");
		LemonDBProvider cr = getProvider();
		String[] selectionArgs = new String[] { String.valueOf(id) };
		Cursor cursor = cr.query(CollegeUri.CONTENT_URI, null, selection.toString(), selectionArgs, null);
		try {
			// Only the first matching row is read; no match or a failure gives null.
			if (cursor.moveToNext()) {
				college = cursorToCollege(cursor);
				if (college == null) {
					Log.i("CollegeManager", "get, succ, id:" + id);
				}
			}
		} catch (Exception e) {
			Log.w("CollegeManager", "get, fail, id:" + id, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return college;
	}
	
	/**
	 * Null selection and arguments remove every college row; the provider's delete result is
	 * passed back unchanged.
	 */
	public int deleteAll(){
		LemonDBProvider cr = getProvider();
		return cr.delete(CollegeUri.CONTENT_URI, null, null);
	}
}
