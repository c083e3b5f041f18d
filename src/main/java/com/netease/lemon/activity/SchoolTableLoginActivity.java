/*
 * Shows a login form for a school timetable account; the channel id comes from the intent.
 * onCreate wires the account and password inputs, login button, forgot-password link and back
 * button to separate handler classes, each built with this activity. Both inputs share one
 * TextWatcher. The calendar callback is created together with the login button, before the button
 * can be clicked.
 */
package com.netease.lemon.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.Credential;
import com.netease.lemon.meta.vo.calendar.UserCalendarVO;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.widget.ClearButtonBinder;

/**
 * 课程表登陆页面<br>
 * 需要传入参数long channel_id
 */
public class SchoolTableLoginActivity extends BaseActivity {
    /** 标签字符串 */
    private final String tag = "SchoolTableLoginActivity";
    // 找回密码 URL
    final String retakePasswordUrl = "http://account.example/getpasswd/RetakePassword.jsp";
    EditText accountInput;
    EditText passwordInput;
    Button loginButton;
    // 登录信息
    Credential userInfo = new Credential();
    // 频道ID
    long channelId = 0;
    /**
     * One watcher is shared by both inputs, so either field changing triggers the same check.
     */
    private TextWatcher inputWatcher = new SchoolTableTextWatcher(this);
    BaseCallback<UserCalendarVO> calendarCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the intent carries no channel_id.
        channelId = getIntent().getLongExtra("channel_id", 0);
        setContentView(R.layout.school_table_login);
        initAccountInput();
        initPasswordInput();
        initLoginButton();
        initForgetPassword();
        // Runs last, after the content view is set, because the override looks up the back button.
        initActionBar();
    }

    private void initAccountInput() {
        accountInput = (EditText) findViewById(R.id.login_account);
        ImageButton accountClear = (ImageButton) findViewById(R.id.login_account_clear);
        ClearButtonBinder.bind(accountInput, accountClear);
        accountInput.addTextChangedListener(inputWatcher);
    }

    private void initPasswordInput() {
        passwordInput = (EditText) findViewById(R.id.login_password);
        ImageButton passwordClear = (ImageButton) findViewById(R.id.login_password_clear);
        ClearButtonBinder.bind(passwordInput, passwordClear);
        passwordInput.setOnEditorActionListener(new SchoolTableEditorActionListener(this));
        passwordInput.addTextChangedListener(inputWatcher);
    }

    private void initLoginButton() {
        // The callback exists before the button's listener is set, so a click always finds it.
        calendarCallback = new SchoolTableLoginCallback(this);
        loginButton = (Button) findViewById(R.id.login_button);
        loginButton.setOnClickListener(new SchoolTableLoginClickListener(this));
    }

    private void initForgetPassword() {
        TextView forgetPassword = (TextView) findViewById(R.id.forget_password);
        forgetPassword.setOnClickListener(new SchoolTableForgetPasswordListener(this));
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.school_table_login);
    }

    @Override
    protected void initActionBar() {
        // After the base setup, the back button gets this screen's own cancel listener.
        super.initActionBar();
        // 返回按钮
        ImageButton cancelButton = (ImageButton) findViewById(R.id.action_bar_back);
        cancelButton.setOnClickListener(new SchoolTableCancelListener(this));
    }
}
