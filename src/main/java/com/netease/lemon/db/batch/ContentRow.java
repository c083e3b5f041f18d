/*
 * Carries one row's target table, columns, values and where-clause with bound arguments as public
 * fields.
 */
package com.netease.lemon.db.batch;

import android.content.ContentValues;

public class ContentRow {
	/**
	 * 数据表
	 */
	public String table;
	/**
	 * 字段
	 */
	public String[] columns;
	/**
	 * 数据
	 */
	public ContentValues values;
	/**
	 * 条件
	 */
	public String selection;
	/**
	 * 条件参数
	 */
	public String[] selectionArgs;
}
