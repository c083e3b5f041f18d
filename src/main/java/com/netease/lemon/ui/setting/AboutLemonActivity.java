/*
 * Shows the app version and a privacy entry, checks for a newer version and downloads it through a
 * bound UpdateService. A tap on the check-update row leads to checkUpdate, which verifies the
 * system download manager, shows a progress dialog and calls ConfigApi.checkVersion with an
 * UpdateCallback. showNewVersionDialog and downloadUpdate are package-visible so the listener and
 * callback classes built here can call them. Opening the page writes the version-hint-read flag
 * that SettingsActivity reads, and refreshUpdateHint reads the need-update flag from the same
 * PreferenceStore.
 */
package com.netease.lemon.ui.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.application.LemonApplication;
import com.netease.lemon.network.api.setting.ConfigApi;
import com.netease.lemon.service.UpdateService;
import com.netease.lemon.storage.prefs.PreferenceStore;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.DialogBuilder;
import com.netease.lemon.util.ToastUtils;

public class AboutLemonActivity extends BaseActivity {
    /**
     * Null until a connection supplies the service. downloadUpdate binds while it is null and
     * downloads directly once it is set, and onDestroy unbinds and stops the service only when it
     * is set.
     */
    UpdateService updateService;
    ProgressDialog progressDialog;
    String updateUrl;
    /**
     * Set by checkUpdate before the request goes out, so repeated taps start no second check.
     * Nothing in this class clears it.
     */
    boolean checkingUpdate = false;
    ImageView newHintView;
    PreferenceStore prefs;
    private DialogBuilder newVersionDialog;
    private ServiceConnection serviceConnection;
    private boolean needUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_page);
        initActionBar();
        showVersion();
        bindPrivacy();
        bindCheckUpdate();
        prefs = PreferenceStore.getInstance(LemonApplication.getInstance());
        // Marking the hint as read here is what lets SettingsActivity hide its about-row hint on
        // its next resume.
        prefs.put("prefs_is_version_hint_read", true);
        newHintView = (ImageView) findViewById(R.id.ic_new);
        // Must come after prefs and newHintView are assigned, because refreshUpdateHint
        // dereferences both.
        refreshUpdateHint();
    }


    @Override
    protected String getPageTitle() {
        return resources.getString(R.string.title_about_lemon);
    }

    private void showVersion() {
        TextView versionInfoView = (TextView) findViewById(R.id.version_info);
        versionInfoView.setText(resources.getString(R.string.label_version) + AppUtils.getVersionName());
    }

    private void bindPrivacy() {
        findViewById(R.id.privacy).setOnClickListener(new PrivacyClickListener(this));
    }

    private void bindCheckUpdate() {

        LinearLayout updateView = (LinearLayout) findViewById(R.id.ll_check_update);
        updateView.setOnClickListener(new CheckUpdateClickListener(this));
    }

    final void checkUpdate() {
        try {
            // Only the default or explicitly enabled state passes. Any other state shows the toast
            // and stops before the check starts.
            int state = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            if (state != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                    && state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                ToastUtils.show(R.string.msg_enable_download_manager);
                return;
            }
        } catch (IllegalArgumentException e) {
            // getApplicationEnabledSetting throws IllegalArgumentException when no package by that
            // name is installed, so the missing-download-manager toast is shown instead.
            ToastUtils.show(R.string.msg_no_download_manager);
            return;
        }
        if (!checkingUpdate) {
            checkingUpdate = true;
            // The last two arguments make the dialog indeterminate and not cancelable, so it stays
            // until code dismisses it.
            progressDialog = ProgressDialog.show(this, null, resources.getString(R.string.msg_check_update),
                    true, false);
            fetchVersionInfo();
        }
    }

    private void fetchVersionInfo() {
        ConfigApi.checkVersion(new UpdateCallback(this));
    }


    final void showNewVersionDialog() {
        // The builder is made once and kept, so later calls only create and show a fresh dialog
        // from it.
        if (newVersionDialog == null) {

            newVersionDialog = new DialogBuilder(this)
                    .setTitle(R.string.title_new_version)
                    .setMessage(R.string.msg_check_updated_version)
                    .setPositiveButton(R.string.btn_update, new ConfirmUpdateListener(this))
                    .setNegativeButton(android.R.string.cancel, new CancelUpdateListener(this));
        }
        newVersionDialog.create().show();
    }

    final void downloadUpdate() {

        try {
            // This is the same download-manager gate as in checkUpdate: a disabled or absent
            // component shows a toast and returns early.
            int state = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            if (state != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                    && state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                ToastUtils.show(R.string.msg_enable_download_manager);
                return;
            }
        } catch (IllegalArgumentException e) {
            ToastUtils.show(R.string.msg_no_download_manager);
            return;
        }

        // The download needs mounted external storage. Any other state, such as removed or
        // read-only, only shows a toast.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.show(R.string.msg_external_storage_unavaliable);
        } else {
            if (updateService == null) {
                Intent i = new Intent(this, UpdateService.class);
                // Binding is asynchronous, so this branch itself starts no download. updateService
                // stays null until the connection sets it.
                bindService(i, getUpdateConnection(), BIND_AUTO_CREATE);
            } else {
                updateService.download(updateUrl);
            }
        }
    }

    private ServiceConnection getUpdateConnection() {
        if (serviceConnection == null) {
            // The connection is created once and reused, so onDestroy unbinds with the same object
            // that was bound.
            serviceConnection = new UpdateServiceConnection(this);
        }
        return serviceConnection;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateService != null) {
            unbindService(serviceConnection);
            Intent i = new Intent(this, UpdateService.class);
            stopService(i);

        }
    }

    public void refreshUpdateHint() {
        needUpdate = prefs.getBoolean("prefs_version_need_update");
        // This only ever shows the badge. When the flag is false, the view keeps whatever
        // visibility the layout gave it.
        if (needUpdate) {
            newHintView.setVisibility(View.VISIBLE);
        }
    }
}
