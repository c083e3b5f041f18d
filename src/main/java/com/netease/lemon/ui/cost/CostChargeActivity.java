/*
 * Screen for topping up points: the user picks a payment channel or a bank card and a preset or
 * typed amount, then presses the charge button. Listener and callback classes in this package hold
 * this activity and call its package-private members. updateChargeButton enables charging only for
 * a valid amount with a chosen bank code. Bank choices and later payment steps come back through
 * onActivityResult under request codes 1000 to 1002, and the Alipay payment runs on its own
 * thread.
 */
package com.netease.lemon.ui.cost;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.network.cost.GetAlipayParamRequestor;
import com.netease.lemon.network.requestor.user.GetUserRequestor;
import com.netease.lemon.storage.cache2.LoginCache;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.CustomAlertDialogBuilder;
import com.netease.lemon.util.KeyboardUtil;

import java.util.List;

public class CostChargeActivity extends BaseActivity {

    LinearLayout alipayLayout;
    LinearLayout neteasePayLayout;
    private LinearLayout debitCardLayout;
    private LinearLayout creditCardLayout;
    private LinearLayout yuan100Layout;
    private LinearLayout yuan50Layout;
    private LinearLayout yuan200Layout;
    EditText otherAmountEdit = null;
    Button chargeButton;
    /**
     * Code of the chosen bank; a non-null value is one of the conditions for enabling the charge
     * button.
     */
    String selectedBankCode;
    /**
     * Amount to charge; the button accepts 1 to 50000.
     */
    int amount;
    /**
     * Finish-charge dialog, kept so a retry result can dismiss it.
     */
    private AlertDialog dialog;
    Handler handler = new AlipayResultHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; any other result is ignored.
        switch (resultCode) {
            case RESULT_OK:

                switch (requestCode) {
                    // Debit bank chosen: all channel selections are cleared first, then the row
                    // shows the bank name and its check mark. In every option row of this class,
                    // child 0 is the label and child 1 the check mark.
                    case 1000:
                        resetPaymentViews();
                        String selectedBankName = data
                                .getStringExtra("selected_bank_name");
                        selectedBankCode = data
                                .getStringExtra("selected_bank_code");

                        if (debitCardLayout != null) {
                            TextView debitcardText = (TextView) debitCardLayout
                                    .getChildAt(0);
                            debitcardText.setText(selectedBankName);

                            View checkView = debitCardLayout
                                    .getChildAt(1);
                            checkView.setVisibility(View.VISIBLE);
                        }

                        updateChargeButton();
                        break;

                    // Same as 1000, for the credit card row.
                    case 1001:
                        resetPaymentViews();
                        String selectedBankName2 = data
                                .getStringExtra("selected_bank_name");
                        selectedBankCode = data
                                .getStringExtra("selected_bank_code");

                        if (creditCardLayout != null) {
                            TextView creditcardText = (TextView) creditCardLayout
                                    .getChildAt(0);
                            creditcardText.setText(selectedBankName2);

                            View checkView = creditCardLayout
                                    .getChildAt(1);
                            checkView.setVisibility(View.VISIBLE);
                        }

                        updateChargeButton();
                        break;

                    // Outcome of a payment step; the finished flag defaults to true. Not finished
                    // and no retry shows the finish dialog; success, or no retry, returns
                    // RESULT_OK with the same data; retry without success only dismisses an open
                    // dialog and keeps this screen, e.g. retry=true, finished=true, succ=false.
                    case 1002:
                        boolean chargeSucc = data.getBooleanExtra(
                                "chost_charge_succ", false);
                        boolean needRetry = data.getBooleanExtra(
                                "cost_charge_retry", false);
                        boolean needFinish = data.getBooleanExtra(
                                "chost_charge_finished", true);

                        if (!needFinish && !needRetry) {
                            showFinishChargeDialog();
                        } else {
                            if (chargeSucc || !needRetry) {
                                setResult(RESULT_OK, data);
                                finish();
                            } else if (dialog != null) {
                                dialog.dismiss();

                            }
                        }
                        break;
                }

                break;
        }

    }

    /**
     * Nothing starts unless context is an Activity, since only an activity can receive the result.
     */
    public static void startForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, CostChargeActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Plain start with no result expected.
     */
    public static void start2(Context context) {
        Intent intent = new Intent(context, CostChargeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shows the cached balance; a changed cache only shows after another call.
     */
    public void showUserPoints() {
        TextView pointLabel = (TextView) findViewById(R.id.tv_cost_amount);
        User user = LoginCache.getUser();
        if (pointLabel != null && user != null) {
            pointLabel.setText(String.valueOf(user.getPoints()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cost_charge);
        findViewById(R.id.tv_cost_descriptio).setOnClickListener(
                new DescriptionClickListener(this));

        initAlipay();
        initNetEasePay();
        initDebitCard();
        initCreditCard();
        // Each preset row keeps its fixed amount in its click listener; a missing row leaves the
        // field null, which resetInput skips.
        yuan50Layout = bindAmountOption(R.id.ll_yuan_50, 50);
        yuan100Layout = bindAmountOption(R.id.ll_yuan_100, 100);
        yuan200Layout = bindAmountOption(R.id.ll_yuan_200, 200);
        initOtherAmountInput();
        initChargeButton();
        showUserPoints();
        setupActionBar();
        KeyboardUtil.setSoftInputAlwaysHidden(this);

    }

    private void initChargeButton() {
        chargeButton = (Button) this.findViewById(R.id.charge_button);
        if (chargeButton != null) {
            chargeButton.setOnClickListener(new PayClickListener(this));
        }
    }

    /**
     * Both buttons get listeners holding this activity; the dialog is kept in a field so it can be
     * dismissed later.
     */
    private void showFinishChargeDialog() {
        CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(this);
        builder.setNegativeButton(R.string.cancel, new ConfirmDialogListener(
                this));
        builder.setPositiveButton(R.string.label_finish_charge,
                new ChargeDoneDialogListener(this));
        builder.setTitle(R.string.label_cost_charge);
        builder.setMessage(R.string.msg_finish_charge);
        dialog = builder.create();
        dialog.show();

    }

    /**
     * Asks the server for the payment parameters of the order; PayOrderCallback receives the
     * answer.
     */
    final void checkChargeStatus(String orderId) {
        GetAlipayParamRequestor.requestAlipayParam(orderId,
                new PayOrderCallback(this));
    }

    /**
     * Each call starts a new thread, so the payment call runs off the UI thread; AlipayPayRunnable
     * gets this activity and the result string.
     */
    public void startCharge(String result) {
        AlipayPayRunnable payRunnable = new AlipayPayRunnable(this,result);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void initOtherAmountInput() {
    	otherAmountEdit = (EditText) this.findViewById(R.id.et_other_amount);
    	otherAmountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Typed amounts go through AmountTextWatcher, and the input type allows digits only.
        otherAmountEdit.addTextChangedListener(new AmountTextWatcher(this));

    }

    private LinearLayout bindAmountOption(int rid, int amt) {
        LinearLayout layout = (LinearLayout) this.findViewById(rid);
        if (layout == null) {
            return null;
        }
        AmountPresetClickListener listener = new AmountPresetClickListener(this,layout,amt);
        layout.setOnClickListener(listener);

        return layout;
    }

    /**
     * Hides every preset check mark; with true it also empties the other-amount field and hides
     * the keyboard, with false the typed text is kept.
     */
    private void resetInput(boolean initOtherInput) {
        if (yuan50Layout != null) {
            View checkView = yuan50Layout.getChildAt(1);
            checkView.setVisibility(View.GONE);
        }

        if (yuan100Layout != null) {
            View checkView = yuan100Layout.getChildAt(1);
            checkView.setVisibility(View.GONE);
        }

        if (yuan200Layout != null) {
            View checkView = yuan200Layout.getChildAt(1);
            checkView.setVisibility(View.GONE);
        }

        if (otherAmountEdit != null && initOtherInput) {
            otherAmountEdit.setText("");
            KeyboardUtil.hideSoftInput(this, otherAmountEdit);
        }
    }

    /**
     * The channel and card rows are used without null checks, so the layout must contain all of
     * them.
     */
    private void initAlipay() {
        alipayLayout = (LinearLayout) this.findViewById(R.id.ll_zhifubao);
        alipayLayout.setOnClickListener(new PayChannelClickListener(this));
    }

    private void initNetEasePay() {
        neteasePayLayout = (LinearLayout) this.findViewById(R.id.ll_wangyibao);
        neteasePayLayout.setOnClickListener(new ChannelClickListener(this));
    }

    private void initDebitCard() {
        debitCardLayout = (LinearLayout) this.findViewById(R.id.ll_debit_card);
        debitCardLayout
                .setOnClickListener(new com.netease.lemon.ui.cost.FirstBankClickListener(this));
    }

    private void initCreditCard() {
        creditCardLayout = (LinearLayout) this
                .findViewById(R.id.ll_credit_card);
        creditCardLayout
                .setOnClickListener(new SecondBankClickListener(this));
    }

    /**
     * Clears every channel selection: check marks hidden and card rows restored to their default
     * labels; selectedBankCode is left as it is.
     */
    final void resetPaymentViews() {
        if (alipayLayout != null) {
            View checkView = alipayLayout.getChildAt(1);
            checkView.setVisibility(View.GONE);
        }

        if (neteasePayLayout != null) {
            View checkView = neteasePayLayout.getChildAt(1);
            checkView.setVisibility(View.GONE);
        }

        if (creditCardLayout != null) {
            TextView creditcardText = (TextView) creditCardLayout
                    .getChildAt(0);
            creditcardText.setText(getResources().getString(
                    R.string.label_cost_charge_credit_card));

            View checkView = creditCardLayout
                    .getChildAt(1);
            checkView.setVisibility(View.GONE);
        }
        if (debitCardLayout != null) {
            TextView debitcardText = (TextView) debitCardLayout
                    .getChildAt(0);
            debitcardText.setText(getResources().getString(
                    R.string.label_cost_charge_debit_card));

            View checkView = debitCardLayout
                    .getChildAt(1);
            checkView.setVisibility(View.GONE);
        }
    }

    /**
     * Enabled only for 1 to 50000 with a bank code set: amount 100 without a bank stays disabled,
     * and so does 60000 with one.
     */
    final void updateChargeButton() {
        if (chargeButton != null) {
            if (amount > 0 && selectedBankCode != null && amount <= 50000) {
                chargeButton.setEnabled(true);
            } else {
                chargeButton.setEnabled(false);
            }

        }
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Re-evaluated each time the screen comes back, after amount or bank may have changed.
		updateChargeButton();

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
     * Linear, case-insensitive scan of all installed packages; false when none matches.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        boolean installed = false;
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> allPackages = packageManager
                .getInstalledPackages(0);
        for (int i = 0; i < allPackages.size(); i++) {
            if ((allPackages.get(i).packageName)
                    .equalsIgnoreCase(packagename)) {
                installed = true;
                break;
            }
        }

        return installed;

    }

    /**
     * The cached balance is read before the user is fetched again and handed to
     * ChargeResultCallback.
     */
    final void fetchPointsForCharge() {
		int amt = LoginCache.getUser().getPoints();
		GetUserRequestor.send(new ChargeResultCallback(this,amt));
    }
}
