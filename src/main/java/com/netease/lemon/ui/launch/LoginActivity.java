/*
 * Login screen with account and password fields, clear buttons, a login button with a progress
 * overlay, a forgotten-password link and a clickable background. Input handling lives in
 * package-level listener and watcher classes that reach back into the package-visible fields here.
 * The area below the account field switches between the password row and a list of account hints
 * built by createAccountHintView. The screen is opened either with a flag that decides where the
 * close action goes or with a phone number to prefill.
 */
package com.netease.lemon.ui.launch;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.KeyValue;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.SearchInputBinder;
import com.netease.lemon.util.KeyboardUtil;

public class LoginActivity extends BaseActivity {

    /**
     * Listeners and watchers are created in field initialisers, each holding this activity, so
     * they already exist when onCreate attaches them.
     */
    LoginSubmitListener               loginClickListener      = new LoginSubmitListener(this);
    LoginResultCallback               accountHintClickHandler = new LoginResultCallback(this);
    KeyValue                          meta                    = new KeyValue();
    EditText                          accountInput;
    EditText                          passwordInput;
    Button                            loginButton;
    RelativeLayout                    progressBar;
    /**
     * Holds the hint rows and is emptied each time it is shown or hidden.
     */
    LinearLayout                      accountHintLayout;

    /**
     * Shown and hidden opposite to accountHintLayout by showPasswordLayout and showAccountHints.
     */
    RelativeLayout                    passwordLayout;
    AccountTextWatcher                accountWatcher          = new AccountTextWatcher(this);
    PasswordTextWatcher               passwordWatcher         = new PasswordTextWatcher(this);
    LoginEnterListener                passwordEditorListener  = new LoginEnterListener(this);    // 登入EnterListener

    private final String              TAG                     = "LoginActivity";

    /**
     * 開啟LoginActivity
     * 
     * @param context
     * @param isBackToLauncher 是否繼續回啟動頁
     */
    public static void start(Context context, boolean isBackToLauncher) {
        // The flag is read back in closePage, which treats a missing extra as true.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("com.netease.lemon.is_backto_launcher", isBackToLauncher);
        context.startActivity(intent);
    }

    /**
     * Sets no back-to-launcher flag, so closePage falls back to its default of true for screens
     * opened this way.
     */
    public static void startWithPhone(Context context, String phone) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("com.netease.lemon.register_phone_num", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) { // 啟東流程
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        // 取得ui物件
        passwordLayout = (RelativeLayout) findViewById(R.id.rl_password);
        accountHintLayout = (LinearLayout) findViewById(R.id.ll_account_hint);
        // The account and password fields are set up before fillPhoneFromIntent, which writes into
        // one and moves focus to the other.
        initAccountInput();
        initPasswordInput();
        initLoginButton();
        initForgetPassword();
        fillPhoneFromIntent();

        setupActionBar();
        KeyboardUtil.setSoftInputAlwaysVisible(LoginActivity.this);

        bindBackground();
    }

    @Override
    protected String getActionBarTitle() {
        Resources resources = this.getResources();
        String title = resources.getString(R.string.login);
        return title;
    }

    @Override
    protected void closePage() {
        // A missing extra defaults to true, so the page returns to WelcomeActivity instead of just
        // finishing.
        boolean isBackToLauncher = getIntent().getBooleanExtra("com.netease.lemon.is_backto_launcher", true);
        if (isBackToLauncher) {
            WelcomeActivity.start(this);
        } else {
            finish();
        }
    }

    private void bindBackground() {
        findViewById(R.id.bg).setOnClickListener(new LoginClickListener(this));
    }

    private void initAccountInput() {
        accountInput = (EditText) findViewById(R.id.login_account);
        accountInput.addTextChangedListener(accountWatcher); // 登入帳號輸入事件

        ImageButton accountClear = (ImageButton) findViewById(R.id.login_account_clear);
        SearchInputBinder.bindInput(accountInput, accountClear);

        accountInput.setOnEditorActionListener(new LoginEditorActionListener(this));
    }

    private void initPasswordInput() {
        passwordInput = (EditText) findViewById(R.id.login_password);
        ImageButton passwordClear = (ImageButton) findViewById(R.id.login_password_clear);
        SearchInputBinder.bindInput(passwordInput, passwordClear);

        passwordInput.addTextChangedListener(passwordWatcher);
        passwordInput.setOnEditorActionListener(passwordEditorListener);
    }

    private void initLoginButton() {
        loginButton = (Button) findViewById(R.id.login_button);
        loginButton.setOnClickListener(loginClickListener);

        progressBar = (RelativeLayout) findViewById(R.id.progress_bar);
    }

    private void initForgetPassword() {
        TextView textView = (TextView) findViewById(R.id.forget_password);
        textView.setOnClickListener(new ForgetPasswordClickListener(this));
    }

    private void fillPhoneFromIntent() {
        Intent intent = getIntent();
        String phone = intent.getStringExtra("com.netease.lemon.register_phone_num"); // 取得註冊的電話
        // A null or empty phone leaves both fields untouched; otherwise the account is filled and
        // focus moves to the password field.
        if (phone != null && phone.length() > 0) {
            accountInput.setText(phone);
            passwordInput.requestFocus();
        }
    }

    /**
     * True only when both fields are non-empty after trimming; for example, a password of three
     * spaces trims to length 0 and gives false.
     */
    final boolean canLogin() {
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (password.length() > 0 && account.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a full-width view one pixel high, in the divider colour.
     */
    protected View createDivider() {
        View divider = new View(this);
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));
        divider.setBackgroundColor(getResources().getColor(R.color.bg_light_gray_divider));
        return divider;
    }

    /**
     * Builds one hint row with a fixed height from dimens, a single line of text and left padding
     * equal to the account margin. Its click listener receives this hint's text.
     */
    protected TextView createAccountHintView(String hint) { // 下拉選單選項物件
        TextView hintView = new TextView(this);
        hintView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.FILL_PARENT, getResources()
                .getDimensionPixelSize(R.dimen.event_condition_view_height)));

        hintView.setTextColor(getResources().getColor(R.color.gray));
        hintView.setTextSize(16);
        hintView.setBackgroundResource(R.drawable.account_hint_item);
        hintView.setGravity(Gravity.CENTER_VERTICAL);
        hintView.setSingleLine(true);

        hintView.setText(hint);
        hintView.setOnClickListener(new AccountHintClickListener(LoginActivity.this, hint));

        int paddingLeft = getResources().getDimensionPixelSize(R.dimen.account_margin_left);
        int paddingRight = getResources().getDimensionPixelSize(R.dimen.ten_dp);
        hintView.setPadding(paddingLeft, 0, paddingRight, 0);

        return hintView;
    }

    /**
     * Hides the hint list and discards its rows before showing the password row again.
     */
    final void showPasswordLayout() { // 顯示密碼輸入
        accountHintLayout.setVisibility(View.GONE);
        accountHintLayout.removeAllViews();
        passwordLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Clears earlier rows so fresh hints can be added; these two methods never leave both layouts
     * visible at once.
     */
    final void showAccountHints() { // 顯示下拉帳號選單
        passwordLayout.setVisibility(View.GONE);
        accountHintLayout.setVisibility(View.VISIBLE);
        accountHintLayout.removeAllViews();
    }

}
