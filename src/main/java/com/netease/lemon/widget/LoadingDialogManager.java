package com.netease.lemon.widget;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.util.DensityUtils;
import com.netease.lemon.util.StringUtil;

/**
 * Dialog manager that manages all loading dialogs; display as an alert window when loading;
 */
public class LoadingDialogManager {

    /**
     * One instance per process. The context from the first call creates the dialog, and later
     * contexts are ignored.
     */
    private static LoadingDialogManager instance;
    CustomAlertDialog dialog;
    private ProgressBar progressBar;
    private ImageView stateLogo;
    private TextView tipText;

    /**
     * Private constructor.
     * 
     * @param context
     */
    private LoadingDialogManager(Context context) {
        initDialog(context);
    }

    /**
     * Get the instance of this manager.
     * 
     * @param context the context
     * @return the instance of this singleton object
     */
    public static LoadingDialogManager getInstance(Context context) {
        if (instance == null) {
            instance = new LoadingDialogManager(context);
        }

        return instance;
    }

    private void initDialog(Context context) {
        dialog = new CustomAlertDialog(context, R.style.Custom_Dialog_Style);
        // TYPE_SYSTEM_ALERT lets the dialog appear outside an activity window. The platform
        // requires the system-alert-window permission for it.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        // Because show() runs here, before setContentView, the dialog is visible as soon as the
        // manager is first created.
        dialog.show();// 调用这个方法时，按照设置的风格显示对话框
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View loadingView = inflater.inflate(R.layout.view_custom_dialog, null);
        // Fixed content size of 200 x 60 dp.
        dialog.setContentView(loadingView, new ViewGroup.LayoutParams(DensityUtils.dipToPx(context, 200.0F),
                DensityUtils.dipToPx(context, 60.0F)));

        dialog.setCanceledOnTouchOutside(false);

        progressBar = (ProgressBar) loadingView.findViewById(R.id.progressbar);
        stateLogo = (ImageView) loadingView.findViewById(R.id.state_logo);
        tipText = (TextView) loadingView.findViewById(R.id.txt_tip);
    }

    /**
     * Show a loading dialog; support text information
     * 
     * @param iconResId the loading icon
     * @param msgResId the loading text
     */
    public void showLoading(int iconResId, int msgResId) {
        // A non-positive msgResId keeps the previous icon and text and only makes sure the dialog
        // is showing.
        if (msgResId > 0) {
            progressBar.setVisibility(View.VISIBLE);
            stateLogo.setVisibility(View.GONE);
            tipText.setText(msgResId);
        }

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Show a loading dialog; support text information
     * 
     * @param tip the loading text
     */
    public void showTip(String tip) {
        // Unlike showLoading, this forces the tip text visible. A blank tip keeps the previous
        // content.
        if (!StringUtil.isBlank(tip)) {
            progressBar.setVisibility(View.VISIBLE);
            stateLogo.setVisibility(View.GONE);
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(tip);
        }

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Show the dialog as it is.
     */
    public void onDebounce() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Show a success dialog; support text information
     * 
     * @param iconResId the success icon
     * @param msgResId the success text
     */
    public void showSuccess(int iconResId, int msgResId) {
        // Both ids must be positive to swap in the icon and text. Otherwise the old content shows
        // for the timed period.
        if (iconResId > 0 && msgResId > 0) {
            progressBar.setVisibility(View.GONE);
            stateLogo.setVisibility(View.VISIBLE);
            stateLogo.setImageDrawable(LemonApplication.getLemonApp().getResources().getDrawable(iconResId));

            tipText.setText(msgResId);
        }

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one. The task runs after 1 s.
        new Handler().postDelayed(new DeferredRunTask(this), 1000L);
    }

    /**
     * Show a error dialog; support text information
     * 
     * @param iconResId the error icon
     * @param msgResId the error text
     */
    public void showError(int iconResId, int msgResId) {
        if (iconResId > 0 && msgResId > 0) {
            progressBar.setVisibility(View.GONE);
            stateLogo.setVisibility(View.VISIBLE);
            stateLogo.setImageDrawable(LemonApplication.getLemonApp().getResources().getDrawable(iconResId));

            tipText.setText(msgResId);
        }

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

        new Handler().postDelayed(new ErrorDismissTask(this), 1000L);
    }

    /**
     * Dismiss current dialog if it is showing.
     */
    public void dismiss() {
        // Safe to call repeatedly; a hidden dialog is left alone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Whether the dialog is showing.
     * 
     * @return true if the dialog is showing
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
