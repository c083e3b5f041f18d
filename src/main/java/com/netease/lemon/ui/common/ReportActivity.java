/*
 * Screen where the user writes a report about a target, identified by ids and a ReportTargetType
 * passed through the intent. onCreate restores those values and adds a text watcher that keeps the
 * character counter and the OK button in step. initViews attaches the submit listener. Back and
 * cancel both go through a give-up confirmation dialog.
 */
package com.netease.lemon.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.util.KeyboardUtils;
import com.netease.lemon.meta.vo.ReportTargetType;
import com.netease.lemon.meta.vo.ReportType;

public class ReportActivity extends BaseActivity {
    static final ReportType DEFAULT_REPORT_TYPE = ReportType.other;
    EditText reportEditText;
    private TextView textCountView;
    private Button okButton;

    long targetId;

    long targetPolicyId;

    ReportTargetType targetType;

    public static void start(Context context, long reportedUserId, long targetPublicID, ReportTargetType targetType) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("taget_id", reportedUserId);
        intent.putExtra("target_policy_id", targetPublicID);
        // The type travels as its ordinal, and onCreate turns it back with
        // ReportTargetType.valueOf(int).
        intent.putExtra("target_policy_type", targetType.ordinal());
        context.startActivity(intent);
    }

    @Override
    protected String getCancelText() {
        return getResources().getString(R.string.cancel);
    }

    final void updateTextCount(String text) {
        int textCount = text.length();
        textCountView.setText(textCount + "/100");
        // OK is enabled for any non-empty text; the counter shows the plain char length against
        // 100.
        okButton.setEnabled(textCount > 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.report);

        targetId = getIntent().getLongExtra("taget_id", 0);
        targetPolicyId = getIntent().getLongExtra("target_policy_id", 0);
        // Missing extras default to 0 for both ids and the type ordinal.
        int tagetType = getIntent().getIntExtra("target_policy_type", 0);
        targetType = ReportTargetType.valueOf(tagetType);

        reportEditText = (EditText) findViewById(R.id.report_et);
        textCountView = (TextView) findViewById(R.id.text_report_num);
        okButton = (Button) findViewById(R.id.action_bar_ok);
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(getResources().getString(R.string.menu_item_report));
        reportEditText.addTextChangedListener(new ReportTextWatcher(this));

        // Sets the initial counter and disables OK for empty text before any edit.
        updateTextCount(reportEditText.getText().toString());
        KeyboardUtils.hideSoftInput(this);

        // Called after okButton is assigned, since initViews attaches its listener.
        initViews();
    }

    @Override
    protected void onCancel() {
        // Only the positive button has a listener; the negative one passes null.
        new DialogBuilder(this).setTitle(R.string.tip).setMessage(R.string.msg_report_give_up).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.ok, new GiveUpListener(this)).create().show();
    }

    @Override
    protected void initViews() {
        super.initViews();
        okButton.setOnClickListener(new ReportOkListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the give-up dialog and consumes the key event; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
