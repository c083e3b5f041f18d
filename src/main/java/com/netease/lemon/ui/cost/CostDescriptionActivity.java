/*
 * Static screen that shows the cost description layout under its own action bar title; start opens
 * it without expecting a result.
 */
package com.netease.lemon.ui.cost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.lemon.R;
import com.netease.lemon.ui.common.BaseActivity;

public class CostDescriptionActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CostDescriptionActivity.class);
        context.startActivity(intent);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cost_description);
        setupActionBar();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected String getActionBarTitle() {
        // Title for this screen, taken from the title_cost_description string.
        return getResources().getString(R.string.title_cost_description);
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
    }
}
