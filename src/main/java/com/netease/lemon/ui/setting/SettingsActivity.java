/*
 * Lists the settings entries (clear cache, feedback, about, grade and logout) and binds each row
 * to a listener class that is given this activity. CacheSizeTask measures the cache on a
 * background thread, alongside a handler built from CacheSizeHandlerCallback. Clearing runs
 * ClearCacheTask on another thread behind a progress dialog, and onCacheCleared ends it. On every
 * resume the about-row hint is recomputed from two flags in the shared PreferenceStore, one of
 * which AboutLemonActivity sets when it opens.
 */
package com.netease.lemon.ui.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.lemon.R;
import com.netease.lemon.application.LemonApplication;
import com.netease.lemon.storage.prefs.PreferenceStore;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.DialogBuilder;

public class SettingsActivity extends BaseActivity {

    TextView cacheSizeView;
    private ImageView aboutHintView = null;
    private DialogBuilder dialog;
    private ProgressDialog progressDialog;
    /**
     * The handler is created with the activity, so it is bound to the looper of the constructing
     * thread, which is the main thread for an activity. Its messages therefore run there.
     */
    final Handler handler = new Handler(new CacheSizeHandlerCallback(this));

    public static void start4(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_page);
        cacheSizeView = (TextView) findViewById(R.id.cache_size);
        aboutHintView = (ImageView) findViewById(R.id.menu_about_hint);

        // The size is calculated off the main thread, so the view is not filled by the time
        // onCreate returns.
        calculateCacheSize();

        initActionBar();
        bindMenuListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the hint is recomputed on each resume, returning from the about page, which
        // marks the hint as read, hides it.
        refreshAboutHint();
    }

    @Override
    protected void initActionBar() {
        TextView titleView = (TextView) findViewById(R.id.action_bar_title);
        titleView.setText(resources.getString(R.string.settings_title));
        LinearLayout backBlock = (LinearLayout) findViewById(R.id.action_bar_back_block);
        backBlock.setOnClickListener(new SettingsBackListener(this));
    }

    private void bindMenuListeners() {
        LinearLayout clearCache = (LinearLayout) findViewById(R.id.menu_clear_cache);
        clearCache.setOnClickListener(new ClearCacheClickListener(this));
        LinearLayout feedback = (LinearLayout) findViewById(R.id.menu_feedback);
        feedback.setOnClickListener(new FeedbackClickListener(this));
        LinearLayout about = (LinearLayout) findViewById(R.id.menu_about);
        about.setOnClickListener(new AboutClickListener(this));
        LinearLayout grade = (LinearLayout) findViewById(R.id.menu_grade);
        grade.setOnClickListener(new GradeClickListener(this));

        Button logout = (Button) findViewById(R.id.logout_button);
        logout.setOnClickListener(new LogoutClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 2 is treated as a feedback result. Only RESULT_OK shows the success
            // toast; any other result shows nothing.
            case 2:
                if (resultCode == RESULT_OK) {
                    AppUtils.showToast(resources.getString(R.string.msg_feedback_success),
                            Toast.LENGTH_LONG);
                }
                break;
            default:
                break;
        }
    }

    private void refreshAboutHint() {
        PreferenceStore prefs = PreferenceStore.getInstance(LemonApplication.getInstance());
        Boolean needHint = prefs.getBoolean("prefs_is_version_hint_read");
        Boolean needUpdate = prefs.getBoolean("prefs_version_need_update");
        // The hint shows only when an update is pending and unread. Need-update true with read
        // false shows it, while read true hides it even when an update is pending.
        if (needUpdate && !needHint) {
            aboutHintView.setVisibility(View.VISIBLE);
        } else {
            aboutHintView.setVisibility(View.GONE);
        }
    }

    private void calculateCacheSize() {
        CacheSizeTask cacheSizeTask = new CacheSizeTask(this);
        new Thread(cacheSizeTask).start();
    }

    final void clearCache() {
        // Not cancelable, so the dialog stays until onCacheCleared dismisses it.
        progressDialog = ProgressDialog.show(this, null, resources.getString(R.string.msg_clear_cache),
                true, false);
        ClearCacheTask clearCacheTask = new ClearCacheTask(this);
        new Thread(clearCacheTask).start();
    }

    final void onCacheCleared() {
        // The dismiss is skipped once the activity is finishing, but the toast and the label reset
        // still run.
        if (progressDialog != null && !isFinishing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(this, resources.getString(R.string.msg_clear_cache_success), Toast.LENGTH_LONG).show();
        // The size label is emptied rather than set to a zero size.
        cacheSizeView.setText("");
    }


    final void showClearCacheDialog() {
        // Each call makes a new builder and replaces the one held in dialog. Both button listeners
        // are given this activity.
        dialog = new DialogBuilder(this)
                .setPositiveButton(R.string.ok, new ClearCacheConfirmListener(this))
                .setNegativeButton(R.string.cancel, new ClearCacheCancelListener(this));
        dialog.setTitle(resources.getString(R.string.setting_menu_clear_cache)).setMessage(resources.getString(R.string.msg_clear_cache_confirm)).create().show();
    }

    final void showLogoutDialog() {
        dialog = new DialogBuilder(this)
                .setPositiveButton(R.string.ok, new LogoutConfirmListener(this))
                .setNegativeButton(R.string.cancel, new LogoutCancelListener(this));
        dialog.setTitle(resources.getString(R.string.dialog_title_logout)).setMessage(resources.getString(R.string.msg_logout_confirm)).create().show();
    }

}
