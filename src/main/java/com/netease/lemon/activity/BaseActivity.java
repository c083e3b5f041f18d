/*
 * Abstract base for the app's fragment activities. onCreate registers the activity with the
 * application and builds the navigator, the event-action helper and the resources that subclasses
 * use, and onDestroy unregisters it. Back presses go through exitActivity, and initActionBar fills
 * the title view from getTitleText and wires the back block.
 */
package com.netease.lemon.activity;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.util.ActivityNavigator;
import com.netease.lemon.util.EventActionHelper;

public abstract class BaseActivity extends android.support.v4.app.FragmentActivity {

    /** The helper. */
    public ActivityNavigator helper = null;
    protected EventActionHelper appHelper = null;
    /** The resources. */
    protected Resources resources = null;

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((LemonApplication) getApplication()).addActivity(this);
        // helper, appHelper and resources stay null until this runs, so subclasses must call
        // super.onCreate before using them.
        helper = new ActivityNavigator(this);
        appHelper = new EventActionHelper(this);
        resources = getResources();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((LemonApplication) getApplication()).removeActivity(this);
    }

    protected String getTitleText() {
        return "";
    }

    protected void exitActivity() {
        finish();
    }

    protected void initActionBar() {
        // Call only after a layout with action_bar_title and action_bar_back_block is set;
        // otherwise findViewById returns null and the next line throws.
        TextView tx = (TextView) findViewById(R.id.action_bar_title);
        tx.setText(getTitleText());

        findViewById(R.id.action_bar_back_block).setOnClickListener(new RefreshClickListener(this));
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // An override of exitActivity changes what the back key does as well.
        exitActivity();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.ContextWrapper#getSharedPreferences(java.lang.String, int)
     */
    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        // Always throws, so preferences must come from the container named in the message.
        throw new UnsupportedOperationException("Please get sharedpreferences from SharedPrefsContainer");
    }

    public ActivityNavigator getHelper() {
        return helper;
    }

}
