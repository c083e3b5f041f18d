package com.netease.lemon.db.batch;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.netease.lemon.app.LemonApplication;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Table access addressed by content Uris of the form content://authority/table, as a content
 * provider and for the DAOs, which call it directly. Every write notifies observers of the written
 * Uri; while enabled (a batch), the notices wait and go out once when it is disabled again.
 */
public abstract class BaseDBProvider extends ContentProvider {

	private final String authority;
	private final List<String> tableNames;
	private boolean enabled = false;
	private final Set<Uri> pending = new HashSet<Uri>();
	private SQLiteOpenHelper openHelper;

	public BaseDBProvider(String authority, String[] tableNames) {
		this.authority = authority;
		this.tableNames = Arrays.asList(tableNames);
	}

	protected abstract SQLiteOpenHelper createOpenHelper();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/" + getTableName(uri);
	}

	public Context getProviderContext() {
		return LemonApplication.getLemonApp();
	}

	public synchronized void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (!enabled) {
			for (Uri uri : pending) {
				getProviderContext().getContentResolver().notifyChange(uri, null);
			}
			pending.clear();
		}
	}

	public synchronized SQLiteDatabase getDatabase() {
		if (openHelper == null) {
			openHelper = createOpenHelper();
		}
		return openHelper.getWritableDatabase();
	}

	/**
	 * The table a Uri names; a Uri of another authority or of an unknown table is rejected.
	 */
	public String getTableName(Uri uri) {
		String table = uri.getLastPathSegment();
		if (!authority.equals(uri.getAuthority()) || !tableNames.contains(table)) {
			throw new IllegalArgumentException("unknown uri: " + uri);
		}
		return table;
	}

	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return watched(getDatabase().query(getTableName(uri), projection, selection, selectionArgs, null, null, sortOrder), uri);
	}

	/**
	 * limit is an SQL limit clause, either "count" or "offset,count".
	 */
	public Cursor queryWithLimit(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder, String limit) {
		return watched(getDatabase().query(getTableName(uri), projection, selection, selectionArgs, null, null, sortOrder,
				limit), uri);
	}

	/**
	 * The cursor observes the Uri it was read from, so an adapter that requeries on change sees
	 * the rows written after it.
	 */
	private Cursor watched(Cursor cursor, Uri uri) {
		cursor.setNotificationUri(getProviderContext().getContentResolver(), uri);
		return cursor;
	}

	/**
	 * Returns the Uri of the new row, or null when the insert failed.
	 */
	public Uri insert(Uri uri, ContentValues values) {
		long id = getDatabase().insert(getTableName(uri), null, values);
		if (id < 0) {
			return null;
		}
		notifyChange(uri);
		return ContentUris.withAppendedId(uri, id);
	}

	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = getDatabase().update(getTableName(uri), values, selection, selectionArgs);
		notifyChange(uri);
		return count;
	}

	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = getDatabase().delete(getTableName(uri), selection, selectionArgs);
		notifyChange(uri);
		return count;
	}

	/**
	 * Updates every row in one transaction. Each row carries its where clause in table and the
	 * clause's arguments in columns. Returns the number of rows changed.
	 */
	public int applyBatch(Uri uri, List<ContentRow> rows) {
		return updateRows(uri, rows, false);
	}

	/**
	 * Same as applyBatch for rows that carry their where clause in selection and selectionArgs.
	 */
	public int batchUpdate(Uri uri, List<ContentRow> rows) {
		return updateRows(uri, rows, true);
	}

	private int updateRows(Uri uri, List<ContentRow> rows, boolean bySelection) {
		String table = getTableName(uri);
		SQLiteDatabase db = getDatabase();
		int count = 0;
		db.beginTransaction();
		try {
			for (ContentRow row : rows) {
				count += bySelection ? db.update(table, row.values, row.selection, row.selectionArgs)
						: db.update(table, row.values, row.table, row.columns);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		notifyChange(uri);
		return count;
	}

	private synchronized void notifyChange(Uri uri) {
		if (enabled) {
			pending.add(uri);
		} else {
			getProviderContext().getContentResolver().notifyChange(uri, null);
		}
	}
}
