/*
 * Quick re-login for a remembered account: it shows the cached user's portrait and name and asks
 * only for a password. If the cached email or username is missing, it opens LoginActivity and
 * finishes. The password field, login button, forgotten-password link and other-method link are
 * each wired to a package-level class holding this activity. The click listener fills accountInfo
 * and sends the login request, and loginCallback handles the result, restoring the button and
 * hiding the progress overlay on failure.
 */
package com.netease.lemon.ui.launch;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.KeyValue;
import com.netease.lemon.network.image.ImageRequestor;
import com.netease.lemon.storage.cache2.LoginCache;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.SearchInputBinder;
import com.netease.lemon.util.KeyboardUtil;
import com.netease.lemon.util.PortraitUtil;
import com.netease.lemon.util.PortraitSize;

public class ReloginActivity extends BaseActivity {

    private ImageView                     portraitView;

    EditText                              passwordInput;
    Button                                loginButton;
    RelativeLayout                        progressBar;

    /**
     * Reused for every attempt; its key and value are overwritten on each login click.
     */
    KeyValue                              accountInfo             = new KeyValue();
    /**
     * Cached username, shown on screen and used as the login key.
     */
    String                                accountName;

    private ReloginPasswordWatcher        passwordWatcher         = new ReloginPasswordWatcher(this);
    private ReloginEditorActionListener   editorActionListener    = new ReloginEditorActionListener(this);
    private ReloginLoginClickListener     loginClickListener      = new ReloginLoginClickListener(this);
    ReloginLoginCallback                  loginCallback           = new ReloginLoginCallback(this);
    private ReloginForgetPasswordClickListener forgetPasswordListener = new ReloginForgetPasswordClickListener(this);
    private ReloginOtherMethodClickListener otherMethodClickListener = new ReloginOtherMethodClickListener(this);
    private final String                  TAG                     = "ReloginActivity";

    public static void start(Context context, boolean isBackToLauncher) {
        Intent intent = new Intent(context, ReloginActivity.class);
        intent.putExtra("com.netease.lemon.is_backto_launcher", isBackToLauncher);
        context.startActivity(intent);
    }

    @Override
    protected String getActionBarTitle() {
        Resources resources = this.getResources();
        String title = resources.getString(R.string.login);
        return title;
    }

    @Override
    protected void closePage() {
        // A missing extra defaults to true.
        boolean isBackToLauncher = getIntent().getBooleanExtra("com.netease.lemon.is_backto_launcher", true);
        if (isBackToLauncher) {
            WelcomeActivity.start(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relogin);
        setupActionBar();

        String portraitUrl;
        String email = LoginCache.getUserEmail();
        accountName = LoginCache.getUsername();
        // Both values are required: the portrait needs the email and the login needs the username.
        if(null == email || null == accountName) {
            LoginActivity.start(this, true);
            this.finish();
            // Returning right after finish keeps the views from being bound on a closing screen.
            return;
        }
        // The portrait url is built for the large size from the email.
        portraitUrl = PortraitUtil.getPortraitUrl(PortraitSize.L, email);
        
        portraitView = (ImageView) findViewById(R.id.portrait);
        ImageRequestor.loadImage(portraitUrl, portraitView);

        TextView accountValueView = (TextView) findViewById(R.id.account);
        accountValueView.setText(accountName);

        passwordInput = (EditText) findViewById(R.id.login_password);
        ImageButton clearBtn = (ImageButton) findViewById(R.id.login_password_clear);
        SearchInputBinder.bindInput(passwordInput, clearBtn);
        passwordInput.addTextChangedListener(passwordWatcher);
        passwordInput.setOnEditorActionListener(editorActionListener);

        findViewById(R.id.forget_password).setOnClickListener(forgetPasswordListener);
 
        findViewById(R.id.other_method).setOnClickListener(otherMethodClickListener);
     
        loginButton = (Button) findViewById(R.id.login_button);
        loginButton.setOnClickListener(loginClickListener);
        progressBar = (RelativeLayout) findViewById(R.id.progress_bar);

        KeyboardUtil.setSoftInputAlwaysVisible(ReloginActivity.this);
    }


}
