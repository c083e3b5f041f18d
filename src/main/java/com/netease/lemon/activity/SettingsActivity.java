/*
 * Settings screen with clear-cache, feedback, about, grade and logout entries. On open, the cache
 * size is computed by a CacheSizeThread on a new thread. Clearing the cache asks for confirmation,
 * then shows a blocking progress dialog while a ClearCacheThread runs; onCacheCleared closes the
 * dialog and blanks the size text. Each onResume refreshes the about entry's hint dot from two
 * preference flags.
 */
package com.netease.lemon.activity;

import android.app.ProgressDialog;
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
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.storage.prefs.PrefsManager;
import com.netease.lemon.widget.LemonAlertDialog;

/**
 * 设置页面
 *
 */
public class SettingsActivity extends BaseActivity {

	TextView cacheSizeView = null;
	private ImageView aboutHintView = null;

	/**
	 * Created in a field initializer, so it is bound to the looper of the thread that builds the
	 * activity.
	 */
	final Handler handler = new Handler(new SettingsMessageCallback(this));
	private ProgressDialog progressDialog;
	private LemonAlertDialog confirmDialog;

    /**
     * onCreate事件
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_page);
		cacheSizeView = (TextView) findViewById(R.id.cache_size);
		aboutHintView = (ImageView) findViewById(R.id.menu_about_hint);

		loadCacheSize();
		initActionBar();
		bindMenuListeners();
	}

    /**
     * onResume事件
     */
	@Override
	protected void onResume() {
		super.onResume();
		updateAboutHint();
	}

    /**
     * 初始化ActionBar
     */
	@Override
	protected void initActionBar() {
		((TextView) findViewById(R.id.action_bar_title)).setText(resources.getString(R.string.settings_title));
		((LinearLayout) findViewById(R.id.action_bar_back_block)).setOnClickListener(new BackClickListener2(this));
	}

    /**
     * 设置页点击事件监听绑定
     */
	private void bindMenuListeners() {
		((LinearLayout) findViewById(R.id.menu_clear_cache)).setOnClickListener(new ClearCacheClickListener(this));
		((LinearLayout) findViewById(R.id.menu_feedback))
				.setOnClickListener(new SettingsActionOneClickListener(this));
		((LinearLayout) findViewById(R.id.menu_about)).setOnClickListener(new SettingsActionTwoClickListener(this));
		((LinearLayout) findViewById(R.id.menu_grade))
				.setOnClickListener(new SettingsActionThreeClickListener(this));
		((Button) findViewById(R.id.logout_button)).setOnClickListener(new LogoutClickListener(this));
	}

    /**
     * 页面活动返回
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only request code 2 with RESULT_OK shows the feedback success toast; all other codes and
		// results are ignored.
		switch (requestCode) {
		case 2:
			if (resultCode == RESULT_OK) {
				helper.showToastText(resources.getString(R.string.msg_feedback_success), Toast.LENGTH_LONG);
			}
			break;
		}

	}

	/**
	 * 更新关于页面按钮提示的显示
	 */
	private void updateAboutHint() {
		PrefsManager prefsManager = PrefsManager.getInstance(LemonApplication.getLemonApp());
		// The hint dot is shown only when an update is flagged and the hint has not been read.
		// Running this from onResume refreshes it each time the page comes back into view.
		Boolean hintRead = prefsManager.getBoolean("prefs_is_version_hint_read");
		Boolean isVersionUpdate = prefsManager.getBoolean("prefs_version_need_update");
		if (isVersionUpdate && !hintRead) {
			aboutHintView.setVisibility(View.VISIBLE);
		} else {
			aboutHintView.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载缓存大小
	 */
	private void loadCacheSize() {
		Runnable calculateCacheSize = new CacheSizeThread(this);
		new Thread(calculateCacheSize).start();
	}

	/**
	 * 清除缓存
	 */
	final void clearCache() {
		// Indeterminate and not cancelable, so the dialog stays up until onCacheCleared dismisses
		// it.
		progressDialog = ProgressDialog.show(this, null, resources.getString(R.string.msg_clear_cache), true, false);
		Runnable clearCache = new ClearCacheThread(this);
		new Thread(clearCache).start();
	}

	final void onCacheCleared() {
		// The null check covers a call made before clearCache has created the dialog.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		Toast.makeText(this, resources.getString(R.string.msg_clear_cache_success), Toast.LENGTH_LONG).show();
		// After clearing, the size is shown as empty text rather than as a recomputed value.
		cacheSizeView.setText("");
	}

	/**
	 * 清除缓存对话框显示
	 */
	final void showClearCacheDialog() {
		// confirmDialog holds only the most recent dialog; showing the logout dialog replaces the
		// reference to the clear-cache one.
		confirmDialog = new LemonAlertDialog(this)
				.setPositiveButton(R.string.ok, new ConfirmActionDialogListener(this))
				.setNegativeButton(R.string.cancel, new ExitCancelDialogListener(this));
		confirmDialog.setTitle(resources.getString(R.string.setting_menu_clear_cache))
								.setContent((CharSequence) resources.getString(R.string.msg_clear_cache_confirm)).create()
								.show();
	}

	final void showLogoutDialog() {
		confirmDialog = new LemonAlertDialog(this)
				.setPositiveButton(R.string.ok, new LogoutConfirmListener(this))
				.setNegativeButton(R.string.cancel, new CancelDialogListener2(this));
		confirmDialog.setTitle(resources.getString(R.string.dialog_title_logout))
								.setContent((CharSequence) resources.getString(R.string.msg_logout_confirm)).create()
								.show();
	}
}
