/*
 * Lets the user pick a debit or credit bank from a list and returns the choice to the launching
 * activity. start packs the card type and the current bank code into the intent. onCreate runs
 * initData before initActionBar, so getActionBarTitle already sees the right card type. initViews
 * turns each Bank into a list row for a SelectAdapter, and onBankSelected sends the chosen name
 * and code back.
 */
package com.netease.lemon.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.netease.lemon.R;
import com.netease.lemon.util.AppInitializer;
import com.netease.lemon.meta.vo.Bank;

import java.util.ArrayList;
import java.util.List;

public class SelectBankActivity extends BaseActivity{
    private SelectAdapter adapter;
    private ListView listView;
    /**
     * Built once per activity instance with a reference to this activity, then handed to the
     * adapter in initViews.
     */
    private SelectCallback callback = new BankSelectListener(this);
    private boolean isDebitCard = false;
    private String selectedBankCode = null;
    private List<Bank> banks = null;

    /**
     * 启动银行选择页面
     *
     * @param context 上下文对象
     * @param requestCode 请求号
     */
    public static void start(Context context, boolean isDebitCard, String selectedBankCode,
                             int requestCode) {
        // 传入参数是从Activity中启动的，直接传递requestCode
        if (context instanceof Activity) {
            // Only an Activity can receive a result, so any other context launches nothing; these
            // extra keys must match the ones initData reads.
            Intent intent = new Intent(context, SelectBankActivity.class);
            intent.putExtra("is_debit_card", isDebitCard);
            intent.putExtra("selected_bank_code", selectedBankCode);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected String getActionBarTitle(){
        if(isDebitCard){
            return "选择"+getResources().getString(R.string.label_cost_charge_debit_card);
        }
        return "选择"+getResources().getString(R.string.label_cost_charge_credit_card);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_bank);

        initData();

        initViews();

        initActionBar();
    }

    private void initData(){
        Intent intent = getIntent();
        // A missing flag means credit card, so the credit bank list is loaded.
        isDebitCard = intent.getBooleanExtra("is_debit_card", false);
        if (isDebitCard) {
            banks = AppInitializer.getDebitBanks();
        } else {
            banks = AppInitializer.getCreditBanks();
        }

        // May be null when the caller has no current bank; it is passed to the adapter as the
        // current value.
        selectedBankCode = intent.getStringExtra("selected_bank_code");
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.list_view);
        List<BankListItem> items = new ArrayList<BankListItem>();

        BankListItem item;
        for(Bank bank : banks){
            // Each row keeps the bank's drawable, name, code and icon URL; the code is what
            // onBankSelected later returns.
            item = new BankListItem(bank.getDrawableId(), bank.getName(), bank.getCode(),
                bank.getIconUrl());
            items.add(item);
        }

        adapter = new SelectAdapter(this, items, selectedBankCode, callback, false, null,
            SelectViewType.ITEM);
        listView.setAdapter(adapter);

        listView.setDivider(null);
    }

    public void onBankSelected(SelectItem bank) {
        // With a null selection no result is set, so the caller receives RESULT_CANCELED; the
        // activity finishes either way.
        if(bank != null){
            Intent intent = new Intent();
            intent.putExtra("selected_bank_name", bank.name);
            intent.putExtra("selected_bank_code", bank.code);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }
}
