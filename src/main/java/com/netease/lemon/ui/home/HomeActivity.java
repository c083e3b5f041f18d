/*
 * Runs the app's main screen. A toolbar picks one of four pages (nearby, interested, message, me),
 * which are built on first use and stacked in a single container. A filter drawer opens only on
 * the nearby page. onCreate checks for a stored user and session, wires up the toolbar, message
 * feed, config fetch and push listener, and shows nearby. It then routes the starting intent
 * through onNewIntent, so a fresh start and a later intent follow the same path. Update support
 * covers a version hint, update dialogs and downloads through a bound UpdateService, which
 * onDestroy unbinds and stops.
 */
package com.netease.lemon.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.lemon.R;
import com.netease.lemon.application.LemonApplication;
import com.netease.lemon.util.AppInitializer;
import com.netease.lemon.util.BroadcastLinkParser;
import com.netease.lemon.util.Logger;
import com.netease.lemon.util.StringUtils;
import com.netease.lemon.util.ToastUtils;
import com.netease.lemon.util.UrlQueryParser;
import com.netease.lemon.stat.Analytics;
import com.netease.lemon.stat.StatEvent;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.meta.vo.LocationFilterType;
import com.netease.lemon.meta.vo.MessageType;
import com.netease.lemon.meta.vo.NearbySortType;
import com.netease.lemon.meta.vo.SexFilterType;
import com.netease.lemon.network.api.account.LogoutApi;
import com.netease.lemon.network.api.config.ConfigApi;
import com.netease.lemon.network.api.message.MessageClient;
import com.netease.lemon.network.api.user.UserInfoApi;
import com.netease.lemon.push.PushManager;
import com.netease.lemon.push.PushServiceListener;
import com.netease.lemon.service.UpdateService;
import com.netease.lemon.storage.local.user.UserStorage;
import com.netease.lemon.storage.prefs.PreferenceStore;
import com.netease.lemon.ui.interested.InterestedView;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.DialogBuilder;
import com.netease.lemon.ui.common.LoadingDialog;
import com.netease.lemon.ui.common.PageView;
import com.netease.lemon.ui.common.Refreshable;
import com.netease.lemon.ui.common.ResultListener;
import com.netease.lemon.ui.eventdetail.EventDetailActivity;
import com.netease.lemon.ui.huodong.HuodongDetailActivity;
import com.netease.lemon.ui.launch.LaunchActivity;
import com.netease.lemon.ui.launch.ReloginActivity;
import com.netease.lemon.ui.me.MeView;
import com.netease.lemon.ui.message.MessageView;
import com.netease.lemon.ui.nearby.AdView;
import com.netease.lemon.ui.nearby.NearbyFilterDrawer;
import com.netease.lemon.ui.nearby.NearbyPrefs;
import com.netease.lemon.ui.nearby.NearbyView;
import com.netease.lemon.ui.notification.NotificationHelper;
import com.netease.lemon.ui.personhome.PersonHomeActivity;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class HomeActivity extends BaseActivity implements ResultListener {

    private LinearLayout container;
    HomeToolbar toolbar;
    /**
     * Holds at most one page per tab, created by showPage on first use. The keys are only nearBy,
     * interested, message and me, never the refresh variants, because showPage maps those before
     * storing a page.
     */
    Map<HomeTab, PageView> pages = new HashMap<HomeTab, PageView>();
    DrawerLayout drawerLayout;
    View drawerView;
    NearbyFilterDrawer filterDrawer;
    private View nearbyTitle;
    private ImageView filterButton;
    private ServiceConnection updateServiceConnection;
    UpdateService updateService;

    DialogBuilder updateDialog;
    DialogBuilder downloadedDialog;

    boolean loaded = false;

    /**
     * onNearbyFilterResult compares against this code and ignores a result that carries any other
     * code or a null bundle.
     */
    public static int FILTER_REQUEST_CODE = 0;

    Handler handler = new Handler();

    PreferenceStore preferences = PreferenceStore.getInstance(LemonApplication.getInstance());
    String pendingModule;

    /**
     * onNewIntent dispatches on the launch type. FLAG_ACTIVITY_CLEAR_TOP removes any activities
     * above an existing HomeActivity in the task before the intent is delivered.
     */
    public static void launch(Context context, LaunchType launchType) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.netease.lemon.activity.HomeActivity.launch_type", launchType);
        context.startActivity(intent);
    }

    /**
     * The extras use the same keys that onNewIntent reads. The module string is consulted only for
     * notification kind 103, where it is matched against the broadcast link patterns.
     */
    public static void putNotificationExtras(Intent intent, String module) {
        intent.putExtra("com.netease.lemon.activity.HomeActivity.launch_type",
                LaunchType.notification);
        intent.putExtra("com.netease.lemon.activity.HomeActivity.broad_module", module);
    }

    /**
     * finish alone would close only this screen, so System.exit(0) follows to end the whole
     * process.
     */
    @Override
    protected void exitApp() {
        finish();
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LemonApplication.getInstance().finishActivities();
        super.onCreate(savedInstanceState);
        AppInitializer.init();
        // Without both a stored user and a session, the launch screen takes over and the rest of
        // onCreate is skipped, so no layout, toolbar or pages are set up.
        if (null == UserStorage.getUser() || null == UserStorage.getSession()) {

            LaunchActivity.start(this);
            finish();
            return;
        }

        setContentView(R.layout.layout_homeactivity);
        container = (LinearLayout) findViewById(R.id.container_home);
        SelectEventType selectEventType = (SelectEventType) findViewById(R.id.select_event_type);
        selectEventType.setOnSelectEventTypeListener(new EventTypeListener(this));
        toolbar = (HomeToolbar) findViewById(R.id.container_home_toolbar);
        toolbar.setOnSelectListener(new ToolbarSelectListener(this, selectEventType));
        // The feed listener is registered before refresh so that a result from this first refresh
        // has a listener to reach.
        MessageClient.addListener(new FeedLoadCallback(HomeActivity.this));
        MessageClient.refresh();

        loadAppConfig();

        User user = UserStorage.getUser();
        // The notice appears only while the user's login-award flag is false.
        // updateLoginAwardNotify gets a null callback, so its outcome is not observed here.
        if (user != null && !user.isLoginAwardNotify()) {
            LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.showNotice(R.drawable.ic_login_award_notification, R.string.msg_login_award_notification);
            UserInfoApi.updateLoginAwardNotify(null);
        }

        // Nearby page
        drawerLayout = (DrawerLayout) findViewById(R.id.nearbyContainer_drawerLayout);
        drawerLayout.setDrawerListener(new DrawerListener(this));
        drawerView = findViewById(R.id.nearbyContainer_drawer);
        filterDrawer = (NearbyFilterDrawer) findViewById(R.id.nearbyContainer_drawerContent);

        nearbyTitle = findViewById(R.id.nearbyContainer_title);
        filterButton = (ImageView) findViewById(R.id.nearbyContainer_filter);
        filterButton.setOnClickListener(new FilterClickListener(this));
        // Passing refreshNearby makes showPage build the nearby page and show it with the refresh
        // flag set.
        showPage(HomeTab.refreshNearby, null);

        Intent startIntent = getIntent();
        if (startIntent != null) {
            // Sending the launch intent through onNewIntent makes a cold start route links and
            // notifications exactly as a redelivered intent would.
            onNewIntent(startIntent);
        }

        PushServiceListener.setListener(new PushCallback(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // A launch-type extra takes precedence. Only when it is absent is a VIEW action treated as
        // a link to open.
        LaunchType launchType = (LaunchType) intent.getSerializableExtra("com.netease.lemon.activity.HomeActivity.launch_type");
        String action = intent.getAction();
        if (launchType != null) {
            switch (launchType) {
                case notification:
                    // the notification kind is carried in the intent action
                    switch (Integer.parseInt(intent.getAction())) {
                        // Kind 101 clears direct-message notifications and 102 clears news. Each
                        // then shows the message page with the matching type and selects the
                        // message button, so the page and the toolbar agree.
                        case 101:
                            NotificationHelper.getInstance(this).clearDirectMessages();
                            showPage(HomeTab.message, MessageView.createArgs(MessageType.directMessage));
                            toolbar.selectItem(HomeTab.message);
                            break;
                        case 102:
                            NotificationHelper.getInstance(this).clearNews();
                            showPage(HomeTab.message, MessageView.createArgs(MessageType.news));
                            toolbar.selectItem(HomeTab.message);
                            break;
                        case 103:
                            String broadModule = intent.getStringExtra("com.netease.lemon.activity.HomeActivity.broad_module");
                            if (!StringUtils.isEmpty(broadModule)) {
                                try {
                                    String[] sourceGroups = null;
                                    // Parsers are tried in order and the first non-null match
                                    // wins; each break leaves the inner switch and skips the rest.
                                    // A link that parseEvent accepts never reaches the later
                                    // parsers. Any parse or number error is caught and logged,
                                    // leaving the current screen unchanged.
                                    sourceGroups = BroadcastLinkParser.parseEvent(broadModule);
                                    if (sourceGroups != null) {
                                        // parseEvent yields topic id then event id; for example,
                                        // groups {"5","9"} open event 9 of topic 5. The -1 sits in
                                        // the slot that the news branch below fills with newsId.
                                        long topicId = Long.parseLong(sourceGroups[0]);
                                        long eventId = Long.parseLong(sourceGroups[1]);
                                        EventDetailActivity.start(this, topicId, eventId, "", -1, -1);
                                        break;
                                    }
                                    sourceGroups = BroadcastLinkParser.parseNewsEvent(broadModule);
                                    if (sourceGroups != null) {
                                        // parseNewsEvent yields three groups in the order news id,
                                        // topic id, event id.
                                        long newsId = Long.parseLong(sourceGroups[0]);
                                        long topicId = Long.parseLong(sourceGroups[1]);
                                        long eventId = Long.parseLong(sourceGroups[2]);
                                        EventDetailActivity.start(this, topicId, eventId, "", newsId, -1);
                                        break;
                                    }
                                    sourceGroups = BroadcastLinkParser.parseUser(broadModule);
                                    if (sourceGroups != null) {
                                        long userId = Long.parseLong(sourceGroups[0]);
                                        PersonHomeActivity.open(this, userId);
                                        break;
                                    }
                                    sourceGroups = BroadcastLinkParser.parseActivity(broadModule);
                                    if (sourceGroups != null) {
                                        long activityId = Long.parseLong(sourceGroups[0]);
                                        HuodongDetailActivity.start(this, activityId);
                                        break;
                                    }
                                    sourceGroups = BroadcastLinkParser.parseWebLink(broadModule);
                                    if (sourceGroups != null) {
                                        // A web link is handed to whatever app handles ACTION_VIEW
                                        // for that URL.
                                        String url = sourceGroups[0];
                                        Intent intent2 = new Intent();
                                        intent2.setAction(Intent.ACTION_VIEW);
                                        intent2.setData(Uri.parse(url));
                                        startActivity(intent2);
                                    }
                                } catch (Exception e) {
                                    Logger.d("HomeActivity", "", e);
                                }
                            }
                            break;
                    }
                    break;
                case logout:
                    // Logout logs out with the server, stops push, clears notifications, removes
                    // the stored user, marks nearby for refresh and drops the cached ads. It then
                    // opens the relogin screen and finishes this one.
                    LogoutApi.logout();
                    PushManager.getInstance().stop();
                    NotificationHelper.getInstance(this).clearAll();
                    UserStorage.setUser((User) null);
                    NearbyPrefs.needRefresh = true;
                    AdView.ads = null;

                    ReloginActivity.start(this, true);
                    finish();
                    break;
                case eventCreated:
                    // A newly created event returns the user to nearby through the toolbar's own
                    // click path.
                    toolbar.reselectNearby();
                    break;
            }
        } else if (action != null && action.equals(Intent.ACTION_VIEW)) {
            String uri = intent.getDataString();
            if (!StringUtils.isEmpty(uri)) {
                if (uri.startsWith("lemon163")) {
                    try {
                        uri = uri.replace("://", "://link.example/");
                        URI u = new URI(uri);
                        String path = u.getPath();
                        if (path.equals("/activity")) {
                            Map<String, String> q = UrlQueryParser.parse(u.getQuery());
                            if (q != null) {
                                long id = Long.parseLong(q.get("id"));
                                if (id > 0) {
                                    HuodongDetailActivity.start(this, id);
                                }
                            }
                        } else if (path.equals("/event/detail")) {
                            // Both "id" (the topic) and "calendarId" (the event) must be positive.
                            // For example, "?id=3&calendarId=8" opens event 8 of topic 3.
                            Map<String, String> q = UrlQueryParser.parse(u.getQuery());
                            if (q != null) {
                                long tid = Long.parseLong(q.get("id"));
                                long eid = Long.parseLong(q.get("calendarId"));
                                if (tid > 0 && eid > 0) {
                                    EventDetailActivity.start(this, tid, eid, "", -1, -1);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.d("HomeActivity", "parse intent error", e);
                    }
                } else if (uri.contains("share.example")) {
                    // This takes the text between the first and second "=". For example,
                    // "…share.example…?uid=42" opens user 42. A missing or non-numeric value
                    // is caught and logged.
                    try {
                        PersonHomeActivity.open(this, Integer.parseInt(uri.split("=")[1]));
                    } catch (RuntimeException e) {
                        Logger.d("HomeActivity", "parse intent error", e);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-shows the current page without the refresh flag, then refreshes it if it is
        // Refreshable, so returning to the screen updates what is visible. If no tab is current,
        // or the current tab has no stored page, this step is skipped.
        if (toolbar.getCurrentItemType() != null) {
            if (pages.containsKey(toolbar.getCurrentItemType())) {
                PageView pv = pages.get(toolbar.getCurrentItemType());
                pv.show(false, null);
                if (pv instanceof Refreshable)
                    ((Refreshable) pv).refresh();
            }
        }

        // Runs on every resume, so the toolbar dot follows the stored preference flags each time
        // the screen returns.
        refreshVersionHint();
    }

    private void showPage(HomeTab tab, Bundle args) {
        // refreshNearby and refreshInterested select the same pages as nearBy and interested but
        // ask them to reload, while the plain tabs reuse an already built page as it is. For
        // example, nearBy on an existing page gives show(false), and refreshNearby gives
        // show(true).
        HomeTab refresh = tab;
        if (tab.equals(HomeTab.refreshNearby)) {
            tab = HomeTab.nearBy;
        } else if (tab.equals(HomeTab.refreshInterested)) {
            tab = HomeTab.interested;
        }

        View view = null;
        // A page is built only once and kept in the container, and later calls just toggle show
        // and hide. A page built here always gets the refresh flag. A tab outside the four cases,
        // such as createEvent, builds nothing.
        if (!pages.containsKey(tab)) {
            switch (tab) {
                case nearBy:
                    view = new NearbyView(this);
                    refresh = HomeTab.refreshNearby;
                    break;
                case interested:
                    view = new InterestedView(this);
                    refresh = HomeTab.refreshInterested;
                    break;
                case message:
                    view = new MessageView(this);
                    break;
                case me:
                    view = new MeView(this);
                    break;
            }

            if (view != null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(view);
                PageView pv = (PageView) view;
                pv.setParentView(this);
                pages.put(tab, pv);
            }
        }

        // Each stored page gets exactly one call: the chosen page is shown and every other page is
        // hidden. For a tab with no page, all pages end up hidden. Message and me are always shown
        // with refresh set to true.
        for (HomeTab t : pages.keySet()) {
            if (t.equals(tab)) {
                if (tab.equals(HomeTab.nearBy)) {
                    pages.get(t).show(refresh.equals(HomeTab.refreshNearby), args);
                } else if (tab.equals(HomeTab.interested)) {
                    pages.get(t).show(refresh.equals(HomeTab.refreshInterested),
                            args);
                } else {
                    pages.get(t).show(true, args);
                }
            } else {
                pages.get(t).hide();
            }
        }

        // The drawer can be swiped open only on nearby; elsewhere it is locked closed and the
        // title is hidden. The filter drawer redraws its state each time nearby appears.
        if (tab == HomeTab.nearBy) {
            nearbyTitle.setVisibility(View.VISIBLE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            filterDrawer.refreshFilter();
        } else {
            nearbyTitle.setVisibility(View.GONE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        // refreshPage looks the key up in pages and acts only when the key holds a Refreshable
        // page. The refresh-variant keys are never stored in pages.
        refreshPage(refresh);
        refreshPage(tab);

        // Each visit to nearby, interested or message counts one view event; me and other tabs are
        // not counted.
        switch (tab){
            case nearBy:
                Analytics.count(StatEvent.VIEW_NEARBY,1);
                break;
            case interested:
                Analytics.count(StatEvent.VIEW_HOME_INT,1);
                break;
            case message:
                Analytics.count(StatEvent.VIEW_MESSAGE,1);
                break;
            default:
                break;
        }
    }

    private void refreshPage(HomeTab tab) {
        if (pages.get(tab) != null && pages.get(tab) instanceof Refreshable)
            ((Refreshable) pages.get(tab)).refresh();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        // The edit menu is inflated only when the view supplies context info, as an AdapterView
        // does for a long-pressed item.
        if (menuInfo != null) {
            MenuInflater mi = getMenuInflater();
            mi.inflate(R.menu.activity_edit_menu, menu);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        boolean result = false;
        // The edit item passes the list position minus one to the message page. The event is
        // reported as handled even when no message page has been built yet.
        switch (item.getItemId()) {
            case R.id.menu_edit_event:
                MessageView messagePage = (MessageView) pages.get(HomeTab.message);
                if (messagePage != null) {
                    messagePage.editMessage(info.position - 1);
                }
                result = true;
                break;
            default:
                result = super.onContextItemSelected(item);
        }
        return result;
    }

    @Override
    public void onNearbyFilterResult(int requestCode, Bundle resultData) {
        // Each filter is stored under its class's toString. For example, the location filter's key
        // is "class com.netease.lemon.meta.vo.LocationFilterType". A missing key yields null for
        // that setter.
        if (requestCode == FILTER_REQUEST_CODE && resultData != null) {
            filterDrawer.setLocationFilterType((LocationFilterType) resultData
                    .getSerializable(LocationFilterType.class.toString()));
            filterDrawer.setNearbySortType((NearbySortType) resultData
                    .getSerializable(NearbySortType.class.toString()));
            filterDrawer.setSexFilterType((SexFilterType) resultData.getSerializable(SexFilterType.class.toString()));
        }
    }

    public void downloadUpdate(final String url) {
        try {
            // The DEFAULT and ENABLED states pass, so only a disabled download manager is
            // rejected. IllegalArgumentException means the package is not installed.
            int enabledFlag = getPackageManager().getApplicationEnabledSetting(
                    "com.android.providers.downloads");
            if (enabledFlag != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                    && enabledFlag != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                ToastUtils.show(R.string.msg_enable_download_manager);
                return;
            }
        } catch (IllegalArgumentException ex) {
            ToastUtils.show(R.string.msg_no_download_manager);
            return;
        }

        // A download needs mounted external storage; in any other state the user sees a toast and
        // nothing is bound.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.show(R.string.msg_external_storage_unavaliable);
            return;
        }

        // The url reaches the service only when updateService is already set. Otherwise this call
        // only binds the service, and BIND_AUTO_CREATE creates it if it is not running.
        if (updateService == null) {

            Intent serviceIntent = new Intent(this, UpdateService.class);
            bindService(serviceIntent, getUpdateConnection(), BIND_AUTO_CREATE);
        } else {

            updateService.download(url);
        }
    }

    public ServiceConnection getUpdateConnection() {
        // The connection is created once and reused, so the unbindService call in onDestroy
        // receives the same object that was bound, as Android requires.
        if (updateServiceConnection == null) {
            updateServiceConnection = new UpdateServiceConnection(this);
        }
        return updateServiceConnection;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service is unbound and stopped only when updateService is set; otherwise neither
        // call is made.
        if (updateService != null) {
            unbindService(updateServiceConnection);
            stopService(new Intent(this, UpdateService.class));
        }
    }

    private void loadAppConfig() {
        // The config is fetched once per onCreate, and the result is passed to UpdateCheckCallback
        // with this activity.
        ConfigApi.fetch(new UpdateCheckCallback(HomeActivity.this));
    }


    final void refreshVersionHint() {
        Boolean needUpdate = this.preferences.getBoolean("prefs_version_need_update");
        Boolean isRead = this.preferences.getBoolean("prefs_is_version_hint_read");
        // The dot shows only when an update is needed and its hint has not been read. For example,
        // needUpdate true with isRead false shows it, and any other combination makes it
        // INVISIBLE.
        toolbar.setUpdateHintVisible(needUpdate && !isRead);
    }

    final void showForceUpdateDialog() {
        // updateDialog is shared with showRecommendUpdateDialog, so whichever method runs first
        // builds it and both methods reuse that builder afterwards.
        if (null == updateDialog) {
            updateDialog = new DialogBuilder(this).setTitle(R.string.title_update_version).setMessage(R.string.msg_force_update_version).
                    setPositiveButton(R.string.btn_update_ok, new ForceUpdateClickListener(HomeActivity.this));
        }

        // A finishing activity shows no dialog, because its window is being torn down. The forced
        // dialog offers only the update button and is set non-cancellable after it is shown.
        if (!this.isFinishing()) {
            updateDialog.create().show();
            updateDialog.setCancelable(false);
        }
    }

    final void showRecommendUpdateDialog() {
        // The recommend dialog adds a cancel button handled by UpdateCancelListener.
        if (null == updateDialog) {
            updateDialog = new DialogBuilder(this).setTitle(R.string.title_update_version).setMessage(R.string.msg_recommend_update_version).
                    setPositiveButton(R.string.btn_update_ok, new RecommendUpdateClickListener(HomeActivity.this)).
                    setNegativeButton(R.string.btn_update_cancel, new UpdateCancelListener(HomeActivity.this));
        }

        if (!this.isFinishing())
            updateDialog.create().show();
    }

    final void showDownloadedDialog() {
        // This dialog keeps its own builder, separate from updateDialog. Its dismissal is handled
        // by DismissListener and its positive button by DownloadClickListener.
        if (null == downloadedDialog) {
            downloadedDialog = new DialogBuilder(this).setTitle(R.string.title_update_version).setMessage(R.string.msg_recommend_update_version).
                    setPositiveButton("已下载", new DownloadClickListener(HomeActivity.this)).setOnDismissListener(new DismissListener(HomeActivity.this));
        }

        if (!this.isFinishing())
            downloadedDialog.create().show();
    }

}
