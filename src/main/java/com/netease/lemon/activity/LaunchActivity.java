/*
 * Startup screen that first closes every other activity tracked by the application. It then stamps
 * page-entry times, prepares the file-system bitmap cache and starts location setup through
 * LaunchHelper. On a run with no stored UUID it also logs device and app statistics.
 */
package com.netease.lemon.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.storage.account.BitmapCache;
import com.netease.lemon.storage.http.UserAgent;
import com.netease.lemon.storage.prefs.PrefsManager;
import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;
import com.netease.lemon.util.DateUtil;
import com.netease.lemon.util.LaunchHelper;
import com.netease.lemon.util.NetworkUtil;
import com.netease.lemon.util.UuidHelper;

import java.util.Date;

/**
 * Launch Activity.
 */
public class LaunchActivity extends BaseActivity {

    private boolean launchedFromNotification;
    private LaunchHelper updateChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate, so activities left from an earlier session are closed as the
        // app starts again here.
        LemonApplication.getLemonApp().finishAllActivities();
        super.onCreate(savedInstanceState);
        com.a.a.d.a(this);
        setContentView(R.layout.launch);
        if(getIntent() != null){
        	// Defaults to false when the extra is missing; the null check covers a missing intent.
        	launchedFromNotification = getIntent().getBooleanExtra("launch_from_notification", false);
        }
        Log.i("LaunchActivity", "NetworkStatus:" + NetworkUtil.getNetworkType(this));

        saveFragmentPageTimes();

        BitmapCache.getInstance().initFsCache();

        updateChecker = new LaunchHelper(helper);
        updateChecker.initLocation();

        // A missing UUID is treated as the first launch: FIRST_OPEN is logged at high level, and
        // app version, phone model, OS release and network type at low level.
        if(!UuidHelper.hasUuid()){
            StatisticService.logHighLevel(StatisticEvent.FIRST_OPEN, "true");
            StatisticService.logLowLevel(StatisticEvent.APP_VERSION, UserAgent.getAppVersion());
            StatisticService.logLowLevel(StatisticEvent.PHONE_TYPE, Build.MODEL);
            StatisticService.logLowLevel(StatisticEvent.OS_VERSION, Build.VERSION.RELEASE);
            StatisticService.logLowLevel(StatisticEvent.NETWORK_TYPE, NetworkUtil.getNetworkType(this));
        }

    }

    /**
     * Writes the current time, formatted to seconds, under both the home and nearby page keys in
     * preferences.
     */
    private void saveFragmentPageTimes(){
        PrefsManager prefsManager = PrefsManager.getInstance(this);
        prefsManager.putString2("fragment_page_in_home", DateUtil.formatDateTimeSeconds(new Date()));
        prefsManager.putString2("fragment_page_in_nearby", DateUtil.formatDateTimeSeconds(new Date()));
    }
}
