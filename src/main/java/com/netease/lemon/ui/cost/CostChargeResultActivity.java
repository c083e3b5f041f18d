/*
 * Last charge screen, showing success or failure. On success it first refreshes the user from the
 * server and then shows the success text with the amount; on failure it offers retry and feedback.
 * Closing or retrying returns RESULT_OK with finished and retry flags that the charge screen uses
 * to either end the flow or stay for another attempt.
 */
package com.netease.lemon.ui.cost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.network.requestor.user.GetUserRequestor;
import com.netease.lemon.ui.common.BaseActivity;

public class CostChargeResultActivity extends BaseActivity {

    private Button retryButton;
    private LinearLayout successLayout;
    private LinearLayout failLayout;
    private TextView successText;
	private TextView feedbackText;
	private int costAmount = 0;
	private boolean succeeded = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the feedback screen; a successful return shows a toast, and every
        // other result is ignored.
        switch (requestCode) {
            case 2:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                    	dataManager.showToast(resources
                                .getString(R.string.msg_feedback_success), 1);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The success flag uses the key chost_charge_succ, the spelling every reader in this package
     * uses.
     */
    public static void startForResult(Context context, boolean chargeSucc,
            int costAmount, int requestCode) {
        Intent intent = new Intent(context, CostChargeResultActivity.class);
        intent.putExtra("cost_amount", costAmount);
        intent.putExtra("chost_charge_succ", chargeSucc);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cost_charge_result);

        successLayout = (LinearLayout) findViewById(R.id.ll_succ);
        failLayout = (LinearLayout) findViewById(R.id.ll_fail);
		Intent intent = this.getIntent();
		succeeded = intent.getBooleanExtra("chost_charge_succ", false);
		costAmount = intent.getIntExtra("cost_amount", 0);

		// Success waits for the user refresh before anything is shown; ResultRefreshCallback shows
		// the success view even if that refresh fails.
		if (succeeded) {
			GetUserRequestor.send(new ResultRefreshCallback(this));
		} else {
			showFailure();
		}

		this.setupActionBar();
	}

	/**
	 * Each "#" in the message is replaced by the amount, so "# points" with amount 100 reads "100
	 * points".
	 */
	final void showSuccess() {
        successText = (TextView) findViewById(R.id.tv_finish_charge_succ);
        successText.setText(getResources().getText(R.string.msg_finish_charge_succ)
                .toString().replace("#", String.valueOf(costAmount)));
        successLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
    }

    /**
     * Retry and feedback are wired only on the failure path, so their views are looked up here.
     */
    private void showFailure() {
        feedbackText = (TextView) findViewById(R.id.tv_feed_back);
        feedbackText.setOnClickListener(new FeedbackClickListener(this));
        retryButton = (Button) findViewById(R.id.retry_button);
        retryButton.setOnClickListener(new RetryClickListener(this));
        retryButton.setEnabled(true);
        failLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected String getActionBarTitle() {
        return getResources().getString(R.string.label_cost_charge_result);
    }

    /**
     * After success: finished, no retry. After failure: not finished, retry requested. Unlike the
     * retry button, finished is false here.
     */
    @Override
    protected void closePage() {
        Intent i = new Intent();
        i.putExtra("chost_charge_finished", succeeded);
        i.putExtra("cost_charge_retry", !succeeded);
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
    }
}
