/*
 * Runs at startup and hands off to LaunchHelper. It first calls the application's
 * finishActivities, then attaches the external activity hook and shows the launch layout. It also
 * writes the current date into preferences for the home and nearby pages and initialises the
 * bitmap cache. On a device with no stored uuid, it also records first-open and network-type
 * statistics.
 */
package com.netease.lemon.ui.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.external.sdk.ActivityHook;
import com.netease.lemon.R;
import com.netease.lemon.application.LemonApplication;
import com.netease.lemon.statistic.StatisticEvent;
import com.netease.lemon.statistic.StatisticService;
import com.netease.lemon.storage.cache2.BitmapCache;
import com.netease.lemon.storage.prefs.PreferenceStore;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.util.DateUtils;
import com.netease.lemon.util.DeviceUuid;
import com.netease.lemon.util.NetworkUtil;

import java.util.Date;

public class LaunchActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, LaunchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the application's finishActivities is called ahead of
        // this activity's own setup.
        LemonApplication.getInstance().finishActivities();

        super.onCreate(savedInstanceState);
        ActivityHook.attach(this);
        setContentView(R.layout.launch);
        Log.i("LaunchActivity", "NetworkStatus:" + NetworkUtil.getNetworkType(LaunchActivity.this));
        saveFragmentPages();
        BitmapCache.getInstance().init();
        (new LaunchHelper(this)).init();
        // A missing uuid is treated as a first open, and both statistics are recorded only then.
        if (!DeviceUuid.hasUuid()) {
            StatisticService.recordHighLevel(StatisticEvent.FIRST_OPEN, "true");
            StatisticService.recordHighLevel(StatisticEvent.NETWORK_TYPE, NetworkUtil.getNetworkType(LaunchActivity.this));
        }
    }

    /**
     * Both preference keys receive the same formatted current date.
     */
    private void saveFragmentPages() {
        PreferenceStore sp = PreferenceStore.getInstance(this);
        sp.put("fragment_page_in_home", DateUtils.formatDate(new Date()));
        sp.put("fragment_page_in_nearby", DateUtils.formatDate(new Date()));

    }

}
