package com.netease.lemon.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.adapter.ViewPagerAdapter;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.app.NotificationHelper;
import com.netease.lemon.service.PushServiceListener;
import com.netease.lemon.service.PushServiceManager;
import com.netease.lemon.service.UpdateService;
import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;
import com.netease.lemon.storage.e.eventnews.UnreadCntRequestor;
import com.netease.lemon.storage.prefs.PrefsManager;
import com.netease.lemon.storage.request.basic.LatestClientVersionRequestor;
import com.netease.lemon.storage.request.basic.LocationRequestor;
import com.netease.lemon.storage.user.ClearUserRequestor;
import com.netease.lemon.util.NetworkUtil2;
import com.netease.lemon.util.ToastUtil;
import com.netease.lemon.widget.LemonAlertDialog;
import com.netease.lemon.widget.MyInterestsList;
import com.netease.lemon.widget.NearbyEventFragment;
import com.netease.lemon.widget.PersonalInfoView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Main screen with three pages: nearby (0), home (1) and me (2); tab order matches the views
 * array.
 */
public class HomeTabActivity extends BaseActivity {
    ViewPager viewPager = null;
    TextView scrollLine = null;
    /**
     * 页卡控制器
     */
    private ViewPagerAdapter pagerAdapter;
    // 列表标签
    private List<TextView> tabTextViews = new ArrayList<TextView>();
    // 顶部未读提示
    private TextView unreadMessageView;
    /**外网没网络*/
    protected View offlineBanner;

    ImageView meTabUnreadView;
    /** 判断双击返回 */
    private long lastBackPressTime;

    PrefsManager preferences = PrefsManager.getInstance(
            LemonApplication.getLemonApp());

    /** 检测更新 */
    private ServiceConnection updateServiceConnection;
    UpdateService updateService;
    String downloadUrl;// 下载地址
    int updateType;
    Handler handler = new Handler();

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so this screen is left as the only open activity.
        LemonApplication.getLemonApp().finishAllActivities();

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            handleIntent(intent);
        }

        setContentView(R.layout.home_page);
        initActionBar();
        scrollLine = (TextView) findViewById(R.id.scrollLine);
        offlineBanner = findViewById(R.id.offline_banner);

        int[] tabs = {R.id.nearby_tab, R.id.home_tab, R.id.me_tab};
        int[] tabBlocks = {R.id.nearby_tab_block, R.id.home_tab_block,
                R.id.me_tab_block};
        for (int i = 0; i < tabs.length; i++) {
            tabTextViews.add((TextView) findViewById(tabs[i]));
            findViewById(tabBlocks[i]).setOnClickListener(new TabClickListener(this, i));
        }
        meTabUnreadView = (ImageView) findViewById(R.id.me_tab_unread);
        // 定义要实例化的页卡
        View views[] = new View[3];
        views[0] = new NearbyEventFragment(this);
        views[1] = new MyInterestsList(this);
        views[2] = new PersonalInfoView(this, helper);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each tab gets an equal share of the screen width, e.g. 1080 px / 3 = 360 px for the 3 dp
        // indicator line.
        int tabWidth = getWindowManager().getDefaultDisplay().getWidth()
                / views.length;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                tabWidth, helper.dipToPx(this, 3.0));
        scrollLine.setLayoutParams(params);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // With three pages, a limit of 2 keeps every page alive so none is rebuilt on a swipe.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new ViewPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new HomeTabPageChangeListener(this));

        // Posted so the first refresh runs after onCreate has finished.
        handler.post(new HomeTabRefreshRunnable(this));

        PushServiceListener.addMessageListener(pushListener);

        LocationRequestor.locate(new HomeTabLocationCallback(this));

        checkVersion();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // After an event is created, switch to the nearby tab and confirm it.
                case 8:
                    Boolean success = data.getBooleanExtra("event_send_success", false);
                    if (success) {
                        selectTab(0);
                        ToastUtil.showToastResource(R.string.create_event_success);
                    }
                    break;
                case 4100:
                    // Clears user data and push state, opens the relogin screen, then closes
                    // this screen.
                    ClearUserRequestor.clearUserCache();
                    PushServiceManager.getInstance().logout();
                    NotificationHelper.getInstance(this).clearAllNotifications();
                    helper.openRelogin(true);
                    this.finish();
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        boolean success = intent.getBooleanExtra("event_send_success", false);
        if (success) {
            selectTab(0);
            ToastUtil.showToastResource(R.string.create_event_success);
        }

        // Intents with no action only carry the success flag handled above.
        if (!TextUtils.isEmpty(intent.getAction()))
            handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtil2.isConnected()) {
            UnreadCntRequestor.loadUnreadCnt(connectionListener);
        }

        updateOfflineBanner();
        updateRedDot();
        // The me page is refreshed on every resume while it is showing.
        if (viewPager.getCurrentItem() == 2) {
            ((Refreshable) pagerAdapter.getView(2)).onRefresh2();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PushServiceListener.removeMessageListener(pushListener);
        // updateServiceConnection is set only when a bind is requested, so unbind and stop happen
        // only in that case.
        if (updateServiceConnection != null) {
            unbindService(updateServiceConnection);
            Intent stopUpdateService = new Intent(this, UpdateService.class);
            stopService(stopUpdateService);
        }
    }

    /**
     * 选择标签
     */
    private void selectTab(int position) {
        // showTab runs even when the page is already current, so tapping its tab refreshes it.
        if (viewPager.getCurrentItem() == position) {
            showTab(position);
        } else {
            viewPager.setCurrentItem(position);
            showTab(position);
        }
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(Intent.ACTION_VIEW)) {
                    String dataString = intent.getDataString();
                    // Only view links for the mail host are handled. The text between the first
                    // and second "=" is taken as the message id, e.g. "...?id=42" gives 42.
                    if (!TextUtils.isEmpty(dataString) && dataString.contains("m.mail.example")) {
                        String[] strings = dataString.split("=");
                        long mId = Integer.parseInt(strings[1]);
                        helper.openPersonHome(mId);
                    }
                } else {// action 为未读数
                    // Any other non-empty action is read as a decimal unread count, e.g. "5".
                    int unreadCnt = Integer.parseInt(action);
                    Intent messageIntent = MessageActivity.createIntent(this, unreadCnt);
                    startActivity(messageIntent);
                }
            }
        }
    }

    public void updateOfflineBanner() {
        if (offlineBanner != null) {
            // The me page never shows the offline banner, even with no network.
            if (!NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp()) && viewPager.getCurrentItem() != 2) {
                offlineBanner.setVisibility(View.VISIBLE);
            } else {
                offlineBanner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initActionBar() {

        findViewById(R.id.action_bar_app_name).setVisibility(View.VISIBLE);
        findViewById(R.id.action_bar_new_event).setVisibility(View.VISIBLE);
        findViewById(R.id.action_bar_back).setVisibility(View.GONE);
        findViewById(R.id.action_bar_title).setVisibility(View.GONE);

        View messageView = findViewById(R.id.action_bar_message);
        messageView.setVisibility(View.VISIBLE);
        messageView.setOnClickListener(new HomeTabMessageClickListener(this));

        unreadMessageView = (TextView) findViewById(R.id.action_bar_unread_message);
        findViewById(R.id.action_bar_unread_message).setOnClickListener(new HomeTabNoticeClickListener(this));

        findViewById(R.id.action_bar_new_event).setOnClickListener(new HomeTabCancelClickListener(this));
    }

    @Override
    public void onBackPressed() {
        long ts = new Date().getTime();
        // A second back press within 2.5 s exits; the first one only records the time and shows a
        // hint.
        if (ts - lastBackPressTime < 2500l) {
            NotificationHelper.getInstance(this).clearAllNotifications();
            LemonApplication.getLemonApp().clearAppData();
        } else {
            lastBackPressTime = ts;

            /**双击退出提示*/
            ToastUtil.showToastResource(R.string.msg_press_again_exit);
        }
    }

    void updateUnreadCount(int cnt) {
        // 0 hides the badge; counts above 99 show "99+", e.g. 150 becomes "99+".
        if (cnt == 0) {
            unreadMessageView.setVisibility(View.GONE);
        } else {
            if (cnt > 99) {
                unreadMessageView.setText("99+");
            } else {
                unreadMessageView.setText("" + cnt);
            }
            unreadMessageView.setVisibility(View.VISIBLE);
        }
    }

    private void highlightTab(int position) {
        int size = tabTextViews.size();
        for (int i = 0; i < size; i++) {
            TextView tv = tabTextViews.get(i);
            if (i == position) {
                tv.setTextColor(getResources()
                        .getColor(R.color.action_bar_bg));
            } else {
                tv.setTextColor(getResources().getColor(
                        R.color.tab_item_bg));
            }
        }
    }

    public ServiceConnection getUpdateServiceConnection() {
        // Created once and reused, so unbindService in onDestroy gets the same connection that
        // bindService used.
        if (updateServiceConnection == null) {
            updateServiceConnection = new HomeTabServiceConnection(this);
        }
        return updateServiceConnection;
    }

    HomeTabUnreadCallback connectionListener = new HomeTabUnreadCallback(this);

    boolean isChecking = false;

    LemonAlertDialog updateDialog;

    private HomeTabPushListener pushListener = new HomeTabPushListener(this);


    final void showTab(int position) {
        highlightTab(position);
        ((Refreshable) pagerAdapter.getView(position)).onRefresh2();
        // Only the nearby and home tabs are logged.
        if (position == 0) {
            StatisticService.logLowLevel(StatisticEvent.VIEW_NEARBY_INT, 1);
        } else if (position == 1) {
            StatisticService.logLowLevel(StatisticEvent.VIEW_HOME_INT, 1);
        }
    }

    boolean isFirstResume = false;
    int pendingTabIndex;

    private void checkVersion() {
        LatestClientVersionRequestor.getLatestVersion(new HomeTabVersionCallback(this));
    }

    private void updateRedDot() {
        boolean isNeedUpdate = preferences.getBoolean("prefs_version_need_update");
        boolean isHintRead = preferences.getBoolean("prefs_is_version_hint_read");
        // 有更新，并且提示消息未查看
        if (isNeedUpdate && !isHintRead) {
            meTabUnreadView.setVisibility(View.VISIBLE);
        } else {
            meTabUnreadView.setVisibility(View.GONE);
        }
    }

    LemonAlertDialog downloadedDialog;

    final void showUpdateDialog() {
        if (updateDialog == null) {
            updateDialog = new LemonAlertDialog(this)
                    .setTitle(R.string.title_update_version)
                    .setContent(R.string.msg_recommend_update_version)
                    .setPositiveButton(R.string.btn_update_ok, new HomeTabUpdateListener(this))
                    .setNegativeButton(R.string.btn_update_cancel, new HomeTabCancelDialogListener(this));
        }
        updateDialog.create().show();
    }

    final void showForceUpdateDialog() {
        if (updateDialog == null) {
            updateDialog = new LemonAlertDialog(this)
                    .setTitle(R.string.title_update_version)
                    .setContent(R.string.msg_force_update_version)
                    .setPositiveButton(R.string.btn_update_ok, new HomeTabDismissListener(this));
        }
        updateDialog.create().show();
        // Not cancelable, so back or an outside tap cannot dismiss the forced update.
        updateDialog.setCancelable(false);
    }

    final void showDownloadedDialog() {
        if (downloadedDialog == null) {
            downloadedDialog = new LemonAlertDialog(this)
                    .setTitle(R.string.title_update_version)
                    .setContent(R.string.msg_recommend_update_version)
                    .setPositiveButton("已下载", new HomeTabRetryClickListener(this))
                    .setOnKeyListener(new HomeTabKeyListener(this));
        }
        downloadedDialog.create().show();
    }

    public void downloadUpdate(String url) {
        PackageManager pm = getPackageManager();
        int flag = pm.getApplicationEnabledSetting("com.android.providers.downloads");
        // The download manager must be in its default or enabled state; in any other state only a
        // toast is shown.
        if (flag != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                && flag != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            ToastUtil.showToastResource(R.string.msg_enable_download_manager);
        } else if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            ToastUtil.showToastResource(R.string.msg_external_storage_unavaliable);
        } else {
            // The first call only binds (and creates) the service; startDownload runs directly
            // only once updateService is set.
            if (updateService == null) {
                Intent updateIntent = new Intent(this, UpdateService.class);
                bindService(updateIntent, getUpdateServiceConnection(), Context.BIND_AUTO_CREATE);
            } else {
                updateService.startDownload(url);
            }
        }
    }

}
