/*
 * Entry screen offering login or registration. It first calls the application's finishActivities,
 * then wires both buttons to listener classes. The login path goes to the re-login screen when a
 * username is cached and to the full login screen otherwise.
 */
package com.netease.lemon.ui.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.netease.lemon.R;
import com.netease.lemon.application.LemonApplication;
import com.netease.lemon.storage.cache2.LoginCache;
import com.netease.lemon.ui.common.BaseActivity;

public class WelcomeActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, WelcomeActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LemonApplication.getInstance().finishActivities();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);

        Button loginButton = (Button) findViewById(R.id.login);
        
        loginButton.setOnClickListener(new WelcomeLoginClickListener(this));
        loginButton.setVisibility(View.VISIBLE);

        Button registerButton = (Button) findViewById(R.id.register);
        registerButton.setOnClickListener(new WelcomeRegisterClickListener(this));
        registerButton.setVisibility(View.VISIBLE);
    }

    /**
     * Both targets start with the back-to-launcher flag true, so their close action returns to
     * this screen.
     */
    final void goToNextPage() {
        
        if (hasSavedAccount()) {
            ReloginActivity.start(this, true);
        } else {
            LoginActivity.start(this, true);
        }
    }

    private boolean hasSavedAccount() {
        String username = LoginCache.getUsername();
        // Only null counts as missing, so an empty cached username still leads to re-login.
        return username != null;
    }
}
