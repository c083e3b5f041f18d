package com.netease.lemon.db.batch;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * Open helper with the table building blocks its subclasses use: a table is described by a list of
 * name/type pairs, and tables are dropped by name.
 */
public abstract class BaseDBOpenHelper extends SQLiteOpenHelper {

	public BaseDBOpenHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * Creates the table unless it already exists. Each pair gives a column name and its type with
	 * constraints, in list order; constraint, when not null, is appended as a table constraint.
	 */
	protected void createTable(SQLiteDatabase db, String table, List<SortableNameValue> columns, String constraint) {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE IF NOT EXISTS ").append(quote(table)).append(" (");
		for (int i = 0; i < columns.size(); i++) {
			SortableNameValue column = columns.get(i);
			if (i > 0) {
				sql.append(", ");
			}
			sql.append(quote(column.getName())).append(" ").append(column.getValue());
		}
		if (constraint != null) {
			sql.append(", ").append(constraint);
		}
		sql.append(")");
		db.execSQL(sql.toString());
	}

	protected void dropTables(SQLiteDatabase db, String[] tables) {
		for (String table : tables) {
			db.execSQL("DROP TABLE IF EXISTS " + quote(table));
		}
	}

	/**
	 * Identifier quoting, so that column names such as key or value are never read as keywords.
	 */
	private static String quote(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}
}
