/*
 * Loads the college table from a bundled JSON resource once per TRANSACTION_VERSION: the version
 * stored in preferences after a successful insert lets later launches skip the reload, and an
 * in-memory flag skips it within the process.
 */
package com.netease.lemon.storage.request.basic;

import android.util.Log;

import com.netease.lemon.db.dao.CollegeManager;
import com.netease.lemon.storage.prefs.PrefsManager;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.util.IOUtils;

import org.json.JSONArray;

public class CollegeInitRequestor extends BaseRequestor<Boolean> {
    /**
     * Changing this value makes the next run wipe and reload the table: a stored 7 against a
     * constant 8 no longer matches.
     */
    private static final int TRANSACTION_VERSION = 8;
    private static CollegeInitRequestor INSTANCE = new CollegeInitRequestor();
    private static CollegeManager db = CollegeManager.getInstance();
    private boolean initialized = false;

    private CollegeInitRequestor() {
    }

    public static CollegeInitRequestor getInstance() {
        return INSTANCE;
    }

    void initIfNeeded() {
        // Unlocked fast path; initDb rechecks the flag under the lock so two threads cannot both
        // load.
        if (!initialized) {
            initDb();
        }
    }

    private static String readJsonFile() {
        String jsonString = null;
        try {
            // Reads the resource through the class loader as UTF-8; any failure is logged and
            // yields null.
            jsonString = IOUtils.readStream(CollegeInitRequestor.class.getClassLoader()
                    .getResourceAsStream("assets/college.json"), "UTF-8");
        } catch (Exception ex) {
            Log.e("CollegeInitRequestor", "fail to loadJsonString", ex);
        }
        return jsonString;
    }

    private synchronized void initDb() {
        if (!initialized) {
            // 判断是否已经数据迁移
            PrefsManager prefManager = PrefsManager.getInstance();
            if (prefManager.getInt("CollegeInited") == TRANSACTION_VERSION) {
                initialized = true;
                return;
            }

            // Rows are removed before the file is read, so if the read fails the table is left
            // empty and, with the flag still false, the next call tries again.
            db.deleteAll();

            // 是否有json文件
            String jsonString = readJsonFile();
            if (jsonString == null) {
                return;
            }

            try {
                long start = System.currentTimeMillis();
                JSONArray collegeJson = new JSONArray(jsonString);
                Log.i("CollegeInitRequestor", "load college size:" + collegeJson.length());
                long jsonLoadedTime = System.currentTimeMillis();
                Log.i("CollegeInitRequestor", "load json file, cost:" + (jsonLoadedTime - start)
                        + "ms");

                boolean success = db.insertColleges(collegeJson);
                long dbLoadedTime = System.currentTimeMillis();
                Log.i("CollegeInitRequestor", "insert into db, cost:" + (dbLoadedTime - jsonLoadedTime)
                        + "ms");

                // The version is stored only when the insert reports success; a false result still
                // sets initialized below, so this process does not retry but the next launch will.
                if (success) {
                    prefManager.putInt2("CollegeInited", TRANSACTION_VERSION);
                }
            } catch (Exception ex) {
                Log.e("CollegeInitRequestor", "fail to init", ex);
                // Exceptions from parsing or inserting leave initialized false, so a later call
                // starts over from deleteAll.
                return;
            }

            initialized = true;
        }
    }

    @Override
    public Boolean run(Object[] args) {
        initIfNeeded();
        return true;
    }
}
