/*
 * Application subclass that, at start-up, prepares cache folders and statistics and chains
 * CrashHandler over the CrashReporter installed by BaseApplication. It also tracks live activities
 * so they can all be finished at once, and holds id sets shared across the app.
 */
package com.netease.lemon.app;

import android.app.Activity;

import com.netease.lemon.service.statistic.StatisticService;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.util.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Set;

public class LemonApplication extends BaseApplication {

    private static LemonApplication instance = null;

    public static LemonApplication getLemonApp() {
        if (instance == null) {
            throw new RuntimeException("LemonApplication not created");
        }
        return instance;
    }

    @Override
    public void onCreate() {
        // super.onCreate must come first: it installs CrashReporter, which CrashHandler.init then
        // records as its previous handler.
        super.onCreate();
        instance = this;

        CacheDirectory.initCacheDirectories();
        StatisticService.init();
        
        CrashHandler crashHandler = CrashHandler.getInstance();  
        crashHandler.init(getApplicationContext());
    }

    private Set<Activity> activities = new HashSet<Activity>();

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The set is cleared after the loop, not inside it, so this method never modifies the set
     * while iterating it.
     */
    public void finishAllActivities() {
        for (Activity ac : activities) {
            if (ac != null) {
                ac.finish();
            }
        }
        activities.clear();
    }

    /**
     * Stops the task executor before finishing activities, then asks the system to kill background
     * processes named after this package.
     */
    public void clearAppData() {
        TaskExecutor.shutdown();
        finishAllActivities();
        ProcessKiller.killBackgroundProcess(getApplicationContext(), getPackageName());

    }

    @Override
    public void onUncaughtException(Throwable ex) {
        if(ex!=null){
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            LogUtil.logCrash("uncatchexception", sw.toString());
        }
    }
    
    private HashSet<Long> newsIds = new HashSet<Long>();
    private HashSet<Long> chatIds = new HashSet<Long>();
    private HashSet<Long> otherIds = new HashSet<Long>();
    /**
     * Returns the live set, not a copy, so changes made by callers are shared app-wide.
     */
    public HashSet<Long> getNewsIds(){
        return  newsIds;
    }
    public HashSet<Long> getOtherIds(){
        return  otherIds;
    }

}
