/*
 * Lets a user who logged in before re-enter only the password. The account name and portrait come
 * from the stored session. onCreate binds the views to watcher, editor-action, click and callback
 * objects, each built with this activity; passwordInput, loginButton, progressBar, account,
 * userInfo and resultCallback are package-visible fields those objects can reach. The back action
 * opens the welcome screen or just finishes, depending on an intent extra.
 */
package com.netease.lemon.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.Credential;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.image.ImageRequestor;
import com.netease.lemon.util.ImageSize;
import com.netease.lemon.util.SoftInputUtil;
import com.netease.lemon.util.UserPortraitUtil;
import com.netease.lemon.widget.ClearButtonBinder;

/**
 * 重新登录界面
 */
public class ReloginActivity extends BaseActivity {
    private final String tag = "ReloginActivity";
    private ImageView portrait;
    String account;
    EditText passwordInput;
    Button loginButton;
    /** 登录信息 */
    Credential userInfo = new Credential();
    private ReloginTextWatcher inputWatcher = new ReloginTextWatcher(this);
    private ReloginEditorActionListener editorActionListener = new ReloginEditorActionListener(this);
    private ReloginClickListener loginClickListener = new ReloginClickListener(this);
    ReloginResultCallback resultCallback = new ReloginResultCallback(this);
    RelativeLayout progressBar;
    private ReloginForgetPasswordListener forgetPasswordListener = new ReloginForgetPasswordListener(this);
    private ReloginCancelListener otherMethodListener = new ReloginCancelListener(this);

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.login);
    }

    @Override
    protected void exitActivity() {
        // The extra defaults to true, so without it the back action opens the welcome screen.
        boolean isBackToLauncher = getIntent().getBooleanExtra(
                "com.netease.lemon.is_backto_launcher", true);
        if (isBackToLauncher) {
            helper.openWelcome();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relogin);
        initActionBar();
        String email = UserSession.getUserEmail();
        account = UserSession.getUsername();
        // Both a stored email and a username are required. Without them, the full login page opens
        // and this page finishes before any view is bound.
        if (email == null || account == null) {
            // Opens the full login page; this page then finishes before any view is bound.
            helper.openLogin(true);
            finish();
            return;
        }
        // The portrait URL is built from the stored email at the large size and loaded straight
        // into the image view.
        String imageUrl = UserPortraitUtil.getPortraitUrl(
                ImageSize.L, email);
        portrait = (ImageView) findViewById(R.id.portrait);
        ImageRequestor.load(imageUrl, portrait);
        TextView accountLabel = (TextView) findViewById(R.id.account);
        accountLabel.setText(account);
        passwordInput = (EditText) findViewById(R.id.login_password);
        ImageButton passwordClear = (ImageButton) findViewById(R.id.login_password_clear);
        // Binds the clear button to the password field.
        ClearButtonBinder.bind(passwordInput, passwordClear);
        // Password changes and the keyboard action go to their own handler objects.
        passwordInput.addTextChangedListener(inputWatcher);
        passwordInput.setOnEditorActionListener(editorActionListener);
        // Forgot-password and other-method links each get their own listener.
        findViewById(R.id.forget_password).setOnClickListener(forgetPasswordListener);
        findViewById(R.id.other_method).setOnClickListener(otherMethodListener);
        loginButton = (Button) findViewById(R.id.login_button);
        loginButton.setOnClickListener(loginClickListener);
        // Bound here so the login handlers can show it while a request runs.
        progressBar = (RelativeLayout) this.findViewById(R.id.progress_bar);
        // Keeps the soft keyboard up for password entry.
        SoftInputUtil.keepSoftInputVisible(this);
    }
}
