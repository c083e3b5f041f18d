/*
 * Shows the about page with the version label, a privacy link, a check-update button and an update
 * marker. Opening the page marks the version hint as read in preferences. The marker appears if
 * the stored need-update flag is set. A tap on the button goes through checkUpdate, which shows a
 * blocking progress dialog and asks LatestClientVersionRequestor for the latest version through a
 * callback object that holds this activity. showUpdateDialog and startDownload are package-visible
 * so that helper listeners can drive the later steps. startDownload binds UpdateService the first
 * time and calls it directly once updateService is set; onDestroy tears down that binding.
 */
package com.netease.lemon.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.service.UpdateService;
import com.netease.lemon.storage.prefs.PrefsManager;
import com.netease.lemon.storage.request.basic.LatestClientVersionRequestor;
import com.netease.lemon.util.ToastUtil;
import com.netease.lemon.widget.LemonAlertDialog;

public class AboutLemonActivity extends BaseActivity {

    /**
     * Guards checkUpdate so that repeated taps send at most one version request.
     */
    boolean checking = false;
    ProgressDialog progressDialog;
    String downloadUrl;
    UpdateService updateService;
    private LemonAlertDialog versionDialog;
    private ServiceConnection serviceConnection;
    private boolean needUpdate = false;
    PrefsManager prefs;
    ImageView updateHint;

    @Override
    protected String getTitleText() {
        return resources.getString(R.string.title_about_lemon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_page);

        initActionBar();
        initVersionInfo();
        initPrivacyLink();
        initUpdateButton();
        //更新标签
        prefs = PrefsManager.getInstance(LemonApplication.getLemonApp());
        // Runs on every visit, so the hint counts as read as soon as this page opens.
        prefs.putBoolean2("prefs_is_version_hint_read", true);
        updateHint = (ImageView) findViewById(R.id.update_hint);
        // showUpdateHint reads prefs, so the assignment of prefs just above must stay ahead of
        // this call or the call fails with a null reference.
        showUpdateHint();

    }

    private void initVersionInfo() {
        TextView version = (TextView) findViewById(R.id.version_info);
        version.setText(resources.getString(R.string.label_version) + helper.getVersionName());
    }

    private void initPrivacyLink() {
        View privacyView = findViewById(R.id.privacy);
        privacyView.setOnClickListener(new AboutLemonPrivacyListener(this));
    }

    private void initUpdateButton() {
        RelativeLayout buttonCheckUpdate = (RelativeLayout) findViewById(R.id.btn_check_update);
        buttonCheckUpdate.setOnClickListener(new AboutLemonClickListener(this));
    }

    /**
     * The check is refused unless the system download provider is in its default or enabled state,
     * the same gate startDownload applies. The checking flag stops a second tap from starting
     * another request; this class only ever sets it to true.
     */
    final void checkUpdate() {
        // Only DEFAULT and ENABLED pass; any disabled state of the download provider shows a toast
        // and ends the check before the flag or the dialog is touched.
        int downloadSetting = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        if (downloadSetting != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                && downloadSetting != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            ToastUtil.showToastResource(R.string.msg_enable_download_manager);
            return;
        }

        if (!checking) {
            checking = true;

            // The dialog is indeterminate and not cancelable, so Back cannot dismiss it; it stays
            // until code elsewhere dismisses it.
            progressDialog = ProgressDialog.show(this, null, resources.getString(R.string.msg_check_update), true, false);
            requestUpdateCheck();
        }
    }

    private void requestUpdateCheck() {
        LatestClientVersionRequestor.getLatestVersion(new AboutLemonVersionCallback(this));
    }

    final void showUpdateDialog() {
        // The dialog builder is made once and reused, and each call creates and shows a fresh
        // dialog from it.
        if (null == versionDialog) {
            versionDialog = new LemonAlertDialog(AboutLemonActivity.this)
                    .setTitle(R.string.title_new_version)
                    .setContent(R.string.msg_check_updated_version)
                    .setPositiveButton(R.string.btn_update, new AboutLemonDialogListener(this))
                    .setNegativeButton(android.R.string.cancel, new AboutLemonCancelListener(this));
        }

        versionDialog.create().show();
    }

    final void startDownload() {

        int downloadSetting = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        if (downloadSetting != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                && downloadSetting != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            ToastUtil.showToastResource(R.string.msg_enable_download_manager);
            return;
        }
        // Downloading also needs mounted external storage; without it the user gets a toast and
        // nothing is bound or started.
        if (!(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))) {
            ToastUtil.showToastResource(R.string.msg_external_storage_unavaliable);
            return;
        }

        // On the first call this branch only requests the bind and starts no download; a later
        // call with updateService set hands downloadUrl straight to the service.
        if (updateService == null) {
            bindService(new Intent(AboutLemonActivity.this, UpdateService.class), getServiceConnection(), Context.BIND_AUTO_CREATE);
        } else {
            updateService.startDownload(downloadUrl);
        }
    }

    private ServiceConnection getServiceConnection() {
        // One connection instance is kept, so the object passed to unbindService in onDestroy is
        // the same one that was bound.
        if (serviceConnection == null) {
            serviceConnection = new AboutLemonServiceConnection(this);
        }
        return serviceConnection;
    }

    /**
     * Only when a bind was requested is it unbound and UpdateService stopped as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (serviceConnection != null) {
            unbindService(serviceConnection);
            stopService(new Intent(AboutLemonActivity.this, UpdateService.class));
        }
    }

    public void showUpdateHint() {
        // The flag can only make the marker visible; a false value leaves it in its layout state.
        needUpdate = prefs.getBoolean("prefs_version_need_update");
        if (needUpdate) {
            updateHint.setVisibility(View.VISIBLE);
        }
    }

}
