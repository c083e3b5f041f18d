/*
 * Collects feedback text with a live character count and sends it through FeedbackApi, with the
 * app version, device model, OS release and network type appended. The text watcher and send
 * listener are given this activity. collectDeviceInfo must fill the text and info fields before
 * sendFeedback joins them, because string concatenation turns an unset field into "null". finish
 * hides the soft keyboard before the page closes.
 */
package com.netease.lemon.ui.setting;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.application.LemonApplication;
import com.netease.lemon.network.api.setting.FeedbackApi;
import com.netease.lemon.storage.db.user.UserStorage;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.util.KeyboardUtils;
import com.netease.lemon.util.NetworkUtils;

public class FeedbackActivity extends BaseActivity {


    private TextView countView = null;
    private LinearLayout contentLayout = null;
    private FeedbackTextWatcher textWatcher;
    private String feedbackText;
    private String versionInfo;
    private String modelInfo;
    private String systemInfo;
    private String networkInfo;
    private int textLength;
    Button sendButton;
    EditText feedbackEdit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_page);

        textWatcher = new FeedbackTextWatcher(this);

        feedbackEdit = (EditText) findViewById(R.id.text_feedback);
        feedbackEdit.addTextChangedListener(textWatcher);
        // Focus is requested before the keyboard is shown so that typing lands in the feedback
        // field.
        feedbackEdit.requestFocus();
        KeyboardUtils.showKeyboard(this);

        contentLayout = (LinearLayout) findViewById(R.id.ll_feedback);
        contentLayout.setOnTouchListener(new FeedbackTouchListener(this));
        initActionBar();

    }

    @Override
    protected void initActionBar() {
        TextView titleView = (TextView) findViewById(R.id.action_bar_title);
        titleView.setText(resources.getString(R.string.setting_menu_feedback));
        LinearLayout backBlock = (LinearLayout) findViewById(R.id.action_bar_back_block);
        backBlock.setOnClickListener(new FeedbackBackListener(this));
        sendButton = (Button) findViewById(R.id.action_bar_send_feedback);
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setOnClickListener(new FeedbackSendListener(this));

        countView = (TextView) findViewById(R.id.text_feedback_num);
    }


    final void sendFeedback() {
        String subject = "来自安卓用户 " + UserStorage.getUser().getEmail() + " 的反馈";
        // The parts are joined with CRLF: the user's text comes first, then one line per collected
        // info field.
        String content = feedbackText + "\r\n" + versionInfo + "\r\n" + modelInfo + "\r\n" + systemInfo + "\r\n" + networkInfo;
        Log.d("FeedbackActivity", "subject:" + subject + ", content:" + content);
        FeedbackSendCallback callback = new FeedbackSendCallback(this);
        KeyboardUtils.hideKeyboard(this, feedbackEdit);
        FeedbackApi.send(subject, content, callback);
        // The button is disabled right after sending, so a second tap cannot send the same
        // feedback again while the request is pending.
        sendButton.setEnabled(false);
    }

    final void collectDeviceInfo() {

        // 获取反馈信息
        feedbackText = feedbackEdit.getText().toString().trim();

        // 青柠版本
        versionInfo = "青柠版本：" + AppUtils.getVersionName();

        // 手机型号
        modelInfo = "手机型号： " + Build.MODEL;

        // Android 版本
        systemInfo = "系统版本：" + Build.VERSION.RELEASE;

        // 网络类型
        networkInfo = "网络类型：" + NetworkUtils.getNetworkType(LemonApplication.getInstance());
    }

    private void updateTextCount(Editable textView) {
        // A length of 12 shows "12/500" and enables send, while an empty field shows "0/500" and
        // disables it. The count is not capped here.
        textLength = textView.length();
        countView.setText(String.valueOf(textLength + "/500"));
        sendButton.setEnabled(textLength > 0 ? true : false);
    }

    @Override
    public void finish() {
        KeyboardUtils.hideKeyboard(this, feedbackEdit);
        super.finish();
    }

}
