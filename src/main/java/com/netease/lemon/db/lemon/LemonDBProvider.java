/*
 * Content provider for the com.netease.lemon authority over the tables in LemonTables, backed by
 * the shared LemonDBHelper instance.
 */
package com.netease.lemon.db.lemon;

import android.database.sqlite.SQLiteOpenHelper;

import com.netease.lemon.db.batch.BaseDBProvider;

public class LemonDBProvider extends BaseDBProvider {

    public LemonDBProvider() {
        super("com.netease.lemon", LemonTables.TABLE_NAMES);
    }

    @Override
    protected SQLiteOpenHelper createOpenHelper() {
        return LemonDBHelper.getInstance(this.getProviderContext());
    }

}
