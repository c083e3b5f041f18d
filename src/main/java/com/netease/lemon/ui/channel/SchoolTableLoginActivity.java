/*
 * Login form for a school timetable channel. start opens it for a result only when the context is
 * an Activity and the network is available, and it uses resId as the request code. onCreate reads
 * the channel id, inflates the layout and then wires the views; the init steps must run after
 * setContentView because each one looks up its views. Both inputs share one text watcher and have
 * clear buttons. The password field's editor action and the login button have their own listeners,
 * and loginCallback is created before the button listener. The soft keyboard is kept visible, and
 * the action bar's back button is replaced so that leaving reports a cancel.
 */
package com.netease.lemon.ui.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.KeyValue;
import com.netease.lemon.meta.vo.calendar.UserCalendarVO;
import com.netease.lemon.network.listener.NetworkErrorListener;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.SearchInputBinder;
import com.netease.lemon.util.KeyboardUtil;
import com.netease.lemon.util.NetworkUtils;

public class SchoolTableLoginActivity extends BaseActivity {
    private final String TAG = "SchoolTableLoginActivity";
    private final String forgetPasswordUrl = "http://reg.example/getpasswd/RetakePassword.jsp";

    EditText accountInput;
    EditText passwordInput;
    Button loginButton;

    /**
     * Shared with the login helpers that take this activity as their owner.
     */
    KeyValue session = new KeyValue();
    NetworkErrorListener<UserCalendarVO> loginCallback;

    private TextWatcher textWatcher = new SchoolTableLoginTextWatcher(this);

    /**
     * Defaults to 0 when the launching intent has no channel id.
     */
    long channelId = 0;

    public static void start(Context context, int resId, long channelId) {
        // When either check fails, nothing is launched and the caller receives no result.
        if (context instanceof Activity && NetworkUtils.isNetworkAvailable()) {
            Intent intent = new Intent(context, SchoolTableLoginActivity.class);
            intent.putExtra("channel_id", channelId);
            ((Activity) context).startActivityForResult(intent, resId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = getIntent().getLongExtra("channel_id", 0L);
        setContentView(R.layout.school_table_login);
        initAccountInput();
        initPasswordInput();
        initLoginButton();
        initForgetPassword();
        KeyboardUtil.setSoftInputAlwaysVisible(this);
        setupActionBar();
    }

    private void initAccountInput() {
        accountInput = (EditText) findViewById(R.id.login_account);
        ImageButton cleanAccount = (ImageButton) findViewById(R.id.login_account_clear);
        SearchInputBinder.bindInput(accountInput, cleanAccount);
        accountInput.addTextChangedListener(textWatcher);
    }

    private void initPasswordInput() {
        passwordInput = (EditText) findViewById(R.id.login_password);
        ImageButton cleanPassword = (ImageButton) findViewById(R.id.login_password_clear);
        SearchInputBinder.bindInput(passwordInput, cleanPassword);
        passwordInput.setOnEditorActionListener(new SchoolTableLoginEditorListener(this));
        passwordInput.addTextChangedListener(textWatcher);
    }

    private void initLoginButton() {
        loginCallback = new SchoolTableLoginCallback(this);
        loginButton = (Button) findViewById(R.id.login_button);
        loginButton.setOnClickListener(new SchoolTableLoginClickListener(this));
    }

    private void initForgetPassword() {
        TextView forgetPassword = (TextView) findViewById(R.id.forget_password);
        forgetPassword.setOnClickListener(new ForgetPasswordClickListener(this));
    }

    @Override
    protected String getActionBarTitle() {
        return getResources().getString(R.string.school_table_login);
    }

    /**
     * Runs after the base setup so it can replace the back button's click handler with one that
     * returns RESULT_CANCELED.
     */
    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        ImageButton upImageButton = (ImageButton) findViewById(R.id.action_bar_back);
        upImageButton.setOnClickListener(new SchoolTableBackListener(this));
    }
}
