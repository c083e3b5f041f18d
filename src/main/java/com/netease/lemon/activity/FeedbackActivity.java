/*
 * Lets the user type feedback and send it with device details. A text watcher watches the text
 * field, and the send button in the action bar hands clicks to a submit listener.
 * collectDeviceInfo must run before sendFeedback, because sendFeedback only joins the fields it
 * fills in. After a send, the button stays disabled until the result callback acts.
 */
package com.netease.lemon.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.request.basic.FeedbackRequestor;
import com.netease.lemon.util.NetworkUtil;

public class FeedbackActivity extends BaseActivity {

private String appVersion;
private String phoneModel;
private String systemVersion;
private String networkType;
private String feedbackContent; // feedback content

private FeedbackTextWatcher textWatcher;
Button sendButton;
private EditText feedbackText;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.feedback_page);
	textWatcher = new FeedbackTextWatcher(this);

	feedbackText = (EditText) findViewById(R.id.text_feedback);
	feedbackText.addTextChangedListener(textWatcher);

	initActionBar();
}

@Override
protected void initActionBar() {
	((TextView) findViewById(R.id.action_bar_title)).setText(resources.getString(R.string.setting_menu_feedback));
	((LinearLayout) findViewById(R.id.action_bar_back_block)).setOnClickListener(new FeedbackBackListener(this));

	sendButton = (Button) findViewById(R.id.action_bar_send_feedback);
	sendButton.setVisibility(View.VISIBLE);
	sendButton.setOnClickListener(new FeedbackSubmitListener(this));
}

final void sendFeedback() {
	String user = "来自安卓用户 ";
	String tail = " 的反馈";
	// The subject wraps the signed-in user's email in two fixed phrases, so it needs a current
	// user in UserSession.
	String subject = user + UserSession.getUser().getEmail() + tail;

	// The feedback text comes first, then the four device lines, all joined by CRLF; any field not
	// yet collected appears as "null".
	String content = feedbackContent + "\r\n" + appVersion + "\r\n" + phoneModel + "\r\n" + systemVersion + "\r\n"
			+ networkType;

	Log.d("FeedbackActivity", "subject:" + subject + ", content:" + content);

	FeedbackRequestor.submitFeedback(subject, content, new FeedbackResultCallback(this));

	// Disabled right after the request is started, so a second tap cannot submit the same feedback
	// twice.
	sendButton.setEnabled(false);

}

final void collectDeviceInfo() {
	// get the content of feedback
	feedbackContent = feedbackText.getText().toString().trim();

	// get the App Version
	appVersion = "青柠版本：" + helper.getVersionName();

	// get device phone model
	phoneModel = "手机型号： " + Build.MODEL;

	// get device system version
	systemVersion = "系统版本：" + Build.VERSION.RELEASE;

	// get the network type
	networkType = "网络类型：" + NetworkUtil.getNetworkType(LemonApplication.getLemonApp());

}

}
