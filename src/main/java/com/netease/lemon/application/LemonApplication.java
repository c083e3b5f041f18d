/*
 * In debug builds, enables StrictMode before the rest of startup, then records itself as a second
 * singleton, prepares cache directories, starts the statistics service and installs CrashHandler.
 * CrashHandler.init runs after the base onCreate has installed UncaughtExceptionDelegate, so it
 * replaces that delegate and keeps it as its fallback. The class also tracks open activities so
 * they can all be finished together, and holds sets of ids shared through getters.
 */
package com.netease.lemon.application;

import android.app.Activity;
import android.os.StrictMode;

import com.netease.lemon.R;
import com.netease.lemon.statistic.StatisticService;
import com.netease.lemon.storage.cache.CacheDirs;
import com.netease.lemon.util.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Set;

/**
 * Lemon Application object.
 */
public class LemonApplication extends BaseApplication {

    private static LemonApplication instance = null;
    private Set<Activity> activities = new HashSet<Activity>();

    private HashSet<Long> sessionIds = new HashSet<Long>();
    private HashSet<Long> uploadIds = new HashSet<Long>();
    private HashSet<Long> pendingIds = new HashSet<Long>();

    public static LemonApplication getInstance() {
        if (instance == null) {
            throw new RuntimeException("LemonApplication not created");
        }
        return instance;
    }

    @Override
    public void onCreate() {
        // The flag comes from a boolean resource. Setting the policies before super.onCreate means
        // the rest of startup runs under StrictMode.
        boolean debug = getResources().getBoolean(R.bool.debug);
        if (debug) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyFlashScreen().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
        }
        super.onCreate();
        // getInstance throws until this assignment has run.
        instance = this;

        CacheDirs.ensureDirs();
        StatisticService.init();

        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
    }


    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Calls finish on each non-null tracked activity, then clears the set so none of them stay
     * referenced.
     */
    public void finishActivities() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
        activities.clear();
    }

    @Override
    public void reportException(Throwable ex) {
        if (null == ex) return;
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);

        String errorInfo = sw.toString();
        LogUtil.logCrash("uncatchexception", errorInfo);
    }


    /**
     * Returns the field itself, so any changes a caller makes are seen by every other user of the
     * set.
     */
    public HashSet<Long> getSessionIds() {
        return sessionIds;
    }

    public HashSet<Long> getPendingIds() {
        return pendingIds;
    }
}
