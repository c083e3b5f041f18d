/*
 * Web step of a charge: it loads the payment URL in a WebView with cookies and JavaScript on, and
 * PayWebViewClient handles the page. submitPayment marks the charge as succeeded and checks the
 * result URL with the server. A result from the next screen under request code 1000 is passed to
 * the caller with the amount and success flag added, and closing the page reports the flow as not
 * finished.
 */
package com.netease.lemon.ui.cost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.netease.lemon.R;
import com.netease.lemon.network.cost.GetPayResultRequestor;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.util.TextUtil;

public class CostChargeBroswerActivity extends BaseActivity {

	private WebView webView;
	private String requestUrl = null;
	boolean chargeSucceeded = false;
	int costAmount = 0;

	/**
	 * The req_url and cost_amount extras are read back in onCreate; nothing starts without an
	 * Activity context.
	 */
	public static void startForResult(Context context, String reqUrl,
			int costAmount, int requestCode) {
		Intent intent = new Intent(context, CostChargeBroswerActivity.class);
		intent.putExtra("req_url", reqUrl);
		intent.putExtra("cost_amount", costAmount);
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 1000:
				// The amount and success flag are added to whatever the next screen returned,
				// replacing any extras of the same name.
				data.putExtra("cost_amount", costAmount);
				data.putExtra("chost_charge_succ", chargeSucceeded);
				setResult(RESULT_OK, data);
				finish();
				break;

			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cost_charge_broswer);

		setupActionBar();
		webView = (WebView) this.findViewById(R.id.web_view);

		Intent intent = this.getIntent();
		requestUrl = intent.getStringExtra("req_url");
		if (TextUtil.isBlank(requestUrl)) {
			this.finish();
		}
		costAmount = this.getIntent().getIntExtra("cost_amount", 0);
		// Cookies are turned on for the app's WebViews before the page loads.
		CookieManager.getInstance().setAcceptCookie(true);

		webView.setWebViewClient(new PayWebViewClient(this));
		webView.loadUrl(requestUrl);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVisibility(View.VISIBLE);
		webView.requestFocus();
	}

	final void submitPayment(String payResultUrl) {
		// The success flag is set at once, before the server check answers.
		chargeSucceeded = true;
		GetPayResultRequestor.requestPayResult(payResultUrl,
				new PayCheckCallback(this));

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected String getActionBarTitle() {
		return getResources().getString(R.string.label_cost_charge);
	}

	@Override
	protected void setupActionBar() {
		super.setupActionBar();
	}

	/**
	 * Closing reports not finished and no retry; a caller reading these extras as
	 * CostChargeActivity does for request 1002 then shows its finish dialog.
	 */
	@Override
	protected void closePage() {
		Intent i = new Intent();
		i.putExtra("chost_charge_finished", false);
		setResult(Activity.RESULT_OK, i);
		finish();
	}

}
