/*
 * Seeds the location, university and college tables in that order on a background task; the flag
 * check outside the lock skips work after the first pass, and each table init keeps its own flag
 * as well.
 */
package com.netease.lemon.storage.request.basic;

import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;

/**
 * 集中初始化
 */
public class AppInitRequestor extends BaseRequestor<Boolean> {
    private static AppInitRequestor INSTANCE = new AppInitRequestor();
    private boolean initialized = false;

    private AppInitRequestor() {

    }

    public static void init(Callback<Boolean> callback) {
        TaskExecutor.execute(new FetchThread(arrayOf(), callback, INSTANCE));
    }

    private void initIfNeeded() {
        if (!initialized) {
            initAll();
        }
    }

    /**
     * initialized is set even if a table init returned early, so later calls here will not retry
     * it.
     */
    private synchronized void initAll() {
        LocationInitRequestor.getInstance().initIfNeeded();
        UniversityInitRequestor.getInstance().initIfNeeded();
        CollegeInitRequestor.getInstance().initIfNeeded();
        initialized = true;
    }

    @Override
    public Boolean run(Object[] objects) {
        initIfNeeded();
        return true;
    }
}
