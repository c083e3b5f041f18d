/*
 * Keeps a local table of locations (id, name, parent id, type) behind LemonLocationUri. A JSON
 * array is bulk-loaded with raw SQL in one transaction on the provider's database. Lookups by
 * parent, type, id or name go through the provider's query and map rows to LemonLocation. Single
 * lookups by id or name also attach the parent chain by calling getById again for each parent id
 * above zero.
 */
package com.netease.lemon.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import com.netease.lemon.db.lemon.LemonDBProvider;
import com.netease.lemon.db.lemon.LemonLocationUri;
import com.netease.lemon.meta.vo.LemonLocation;
import com.netease.lemon.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LemonLocationDao extends BaseDao {
		
	/**
	 * Cached insert statement, built on the first getInsertSql call and reused afterwards.
	 */
	private static String insertSql = null;

	private static LemonLocationDao instance = new LemonLocationDao();
	
	private LemonLocationDao() {
		super();
		// Runs at class load through the eager instance, so the shared provider starts enabled.
		setEnabled(true);
	}

	public static LemonLocationDao getInstance() {
		return instance;
	}
	
	/**
	 * Produces "insert into <table>(_id,name,parent,type) values(?,?,?,?)"; insertLocations must
	 * fill its four args in that same order.
	 */
	public static String getInsertSql() {
		if (insertSql == null) {
			String tablename = getProvider().getTableName(LemonLocationUri.CONTENT_URI);
			StringBuffer buffer = new StringBuffer();
			buffer.append("insert into").append(" ");
			buffer.append(tablename).append("(");
			buffer.append("_id");
			buffer.append(",");
			buffer.append("name");
			buffer.append(",");
			buffer.append("parent");
			buffer.append(",");
			buffer.append("type");
			buffer.append(") values(?,?,?,?)");
			insertSql = buffer.toString();
		}
		return insertSql;
	}

	/**
	 * Inserts every entry in one transaction and returns true only after it commits. Null input, a
	 * non-positive length() or a null database returns false without writing.
	 */
	public boolean insertLocations(JSONArray cols){
		// Re-enables the shared provider even if it was switched off elsewhere.
		setEnabled(true);
		boolean flag = false;
		if(cols != null){
			if(cols.length() > 0){
				SQLiteDatabase db = getProvider().getDatabase();
				String insertSql = getInsertSql();
				if(db != null){
					try {
						db.beginTransaction();
						for(int i=0; i<cols.length(); i++){
							JSONObject json = cols.optJSONObject(i);
							if(json != null){
								// JSON key parentId feeds the parent column and id feeds _id; e.g.
								// {"id":11,"name":"X","parentId":1,"type":2} binds "11", "X", "1",
								// "2", and missing keys bind "0" or an empty name.
								String[] args = new String[4];
								args[0] = String.valueOf(json.optLong("id"));
								args[1] = json.optString("name");
								args[2] = String.valueOf(json.optLong("parentId"));
								args[3] = String.valueOf(json.optInt("type"));
								db.execSQL(insertSql, args);
							}
						}
						// Success is marked before endTransaction, so the batch commits as a
						// whole; a throw from any row skips this and the catch ends the
						// transaction, rolling back every row.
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
	 * Maps one row's _id, name, parent and type onto a new LemonLocation; the parent object itself
	 * is not set here.
	 */
	private LemonLocation cursorToLocation(Cursor cursor){
		LemonLocation location = null;
		if (cursor != null) {
			location = new LemonLocation();
			location.setId(cursor.getLong(cursor.getColumnIndex("_id")));
			location.setName(cursor.getString(cursor.getColumnIndex("name")));
			location.setParentId(cursor.getLong(cursor.getColumnIndex("parent")));
			location.setType(cursor.getInt(cursor.getColumnIndex("type")));
		}
		return location;
	}
	
	/**
	 * Returns only the direct children of parentId, not deeper levels; a failure, including a null
	 * cursor, is logged and yields the rows read so far.
	 */
	public List<LemonLocation> listByParentId(long parentId){
		StringBuilder selection = new StringBuilder();
		selection.append("parent").append("=?");
		LemonDBProvider cr = getProvider();
		String[] selectionArgs = new String[] { String.valueOf(parentId) };
		Cursor cursor = cr.query(LemonLocationUri.CONTENT_URI, null, selection.toString(), selectionArgs, null);
		List<LemonLocation> college_list = new ArrayList<LemonLocation>();
		try {
			while (cursor.moveToNext()) {
				LemonLocation location = cursorToLocation(cursor);
				if (location != null) {
					college_list.add(location);
				}
			}
			Log.i("CollegeManager", "list, succ, parentId:" + parentId + ",  sub LemonLocation list size:" + college_list.size());
			return college_list;
		} catch (Exception e) {
			Log.w("CollegeManager", "list, fail, parentId:" + parentId, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return college_list;		
	}

	/**
	 * Same flow as listByParentId, but filtered on type=? instead.
	 */
	public List<LemonLocation> listByType(int type){
		StringBuilder selection = new StringBuilder();
		selection.append("type").append("=?");
		LemonDBProvider cr = getProvider();
		String[] selectionArgs = new String[] { String.valueOf(type) };
		Cursor cursor = cr.query(LemonLocationUri.CONTENT_URI, null, selection.toString(), selectionArgs, null);
		List<LemonLocation> college_list = new ArrayList<LemonLocation>();
		try {
			while (cursor.moveToNext()) {
				LemonLocation location = cursorToLocation(cursor);
				if (location != null) {
					college_list.add(location);
				}
			}
			Log.i("CollegeManager", "list, succ, type:" + type + ", LemonLocation list size:" + college_list.size());
			return college_list;
		} catch (Exception e) {
			Log.w("CollegeManager", "list, fail, type:" + type, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return college_list;		
	}

	/**
	 * Recurses up the parent column, one query per level: e.g. id 11 with parent 1, whose own
	 * parent is 0, returns 11 with location 1 attached and stops there. An exception at this level
	 * gives null, while a failed parent lookup returns null and is attached as the parent.
	 */
	public LemonLocation getById(long id) {
		LemonLocation location = null;
		StringBuilder selection = new StringBuilder();
		selection.append("_id").append("=?");
		LemonDBProvider cr = getProvider();
		String[] selectionArgs = new String[] { String.valueOf(id) };
		Cursor cursor = cr.query(LemonLocationUri.CONTENT_URI, null, selection.toString(), selectionArgs, null);
		try {
			if (cursor.moveToNext()) {
				location = cursorToLocation(cursor);
				if (location == null) {
					Log.i("CollegeManager", "get, succ, id:" + id);
				} else if(location.getParentId() > 0){
					location.setParent(getById(location.getParentId()));
				}
			}
		} catch (Exception e) {
			Log.w("CollegeManager", "get, fail, id:" + id, e);
			location = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return location;
	}
	
	/**
	 * Blank names return null without querying; otherwise only the first row whose name matches
	 * exactly is used, and its parent chain is filled through getById.
	 */
	public LemonLocation getByName(String name) {
		LemonLocation location = null;
		if(StringUtil.isBlank(name)){
			return location;
		}
		StringBuilder selection = new StringBuilder();
		selection.append("name").append(" = ? ");
		// Declared outside the try so a failing query is caught as well and finally can still
		// close any cursor that was opened.
		Cursor cursor = null;
		try {
			LemonDBProvider cr = getProvider();
			String[] selectionArgs = new String[] { name };
			cursor = cr.query(LemonLocationUri.CONTENT_URI, null, selection.toString(), selectionArgs, null);
			if (cursor.moveToNext()) {
				location = cursorToLocation(cursor);
				if (location == null) {
					Log.i("CollegeManager", "get, succ, name:" + name);
				} else if(location.getParentId() > 0){
					location.setParent(getById(location.getParentId()));
				}
			}
		} catch (Exception e) {
			Log.w("CollegeManager", "get, fail, name:" + name, e);
			location = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return location;
	}

	/**
	 * Null selection and arguments remove every location row; the provider's delete result is
	 * returned unchanged.
	 */
	public int deleteAll(){
		LemonDBProvider cr = getProvider();
		return cr.delete(LemonLocationUri.CONTENT_URI, null, null);
	}
}
