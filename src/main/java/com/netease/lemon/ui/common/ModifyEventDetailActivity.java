/*
 * Screen for editing an event's description and its points cost, opened with the event serialized
 * to JSON and a request type that selects the mode. onCreate reads the type, parses the event
 * (closing if that fails), sets up the OK button and attaches a CostFragment. In
 * MODIFY_EVENT_DETAIL mode it also fills in the description, fetching it first when it is empty.
 * Cost changes and text edits both feed updateOkButtonState, which checks the cost against the
 * current user's points. parseResult reads the extras a caller receives back.
 */
package com.netease.lemon.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.util.JsonUtil;
import com.netease.lemon.util.KeyboardUtils;
import com.netease.lemon.util.StringUtils;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.network.request.event.EventDetailRequest;
import com.netease.lemon.storage.account.user.UserStorage;
import com.netease.lemon.ui.cost.CostFragment;

public class ModifyEventDetailActivity extends BaseActivity {
    EventVO event = null;
    private String originalDescription = null;
    EditText descriptionEdit;
    LoadingDialog loadingDialog = null;
    private TextView textCountView = null;
    private Button okButton;
    private int textLength;
    private CostFragment costFragment = null;
    private boolean descriptionValid = true;
    /**
     * Cost chosen in the cost fragment; updateOkButtonState compares it against the user's points.
     */
    int cost = 0;
    /**
     * Mode of the screen; it defaults to MODIFY_EVENT_DETAIL when the intent carries none.
     */
    EventModifyRequestType requestType = null;

    /**
     * Opens in MODIFY_EVENT_DETAIL mode. The event travels as JSON and is parsed back in
     * loadEventFromIntent.
     */
    public static void start(EventVO eventVO, Context context) {
        Intent intent = new Intent(context, ModifyEventDetailActivity.class);
        intent.putExtra("event", JsonUtil.getInstance().toJson(eventVO));
        intent.putExtra("com.netease.lemon.event_modify_request_type", EventModifyRequestType.MODIFY_EVENT_DETAIL.toString());
        context.startActivity(intent);
    }

    public static void startWithType(EventVO eventVO, EventModifyRequestType reqType, Context context) {
        Intent intent = new Intent(context, ModifyEventDetailActivity.class);
        intent.putExtra("event", JsonUtil.getInstance().toJson(eventVO));
        intent.putExtra("com.netease.lemon.event_modify_request_type", reqType.toString());
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int requestCode, EventVO event, EventModifyRequestType type) {
        Intent intent = new Intent(activity, ModifyEventDetailActivity.class);
        intent.putExtra("event", JsonUtil.getInstance().toJson(event));
        intent.putExtra("com.netease.lemon.event_modify_request_type", type.toString());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Missing extras yield modified false, a null description and a cost of 0.
     */
    public static ModifyEventResult parseResult(Intent data) {
        ModifyEventResult result = new ModifyEventResult();
        result.modified = data.getBooleanExtra("com.netease.lemon.event_modified", false);
        result.description = data.getStringExtra("com.netease.lemon.event_description");
        result.costAmount = data.getIntExtra("cost_amount", 0);
        return result;
    }

    @Override
    protected String getCancelText() {
        return getResources().getString(R.string.cancel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.event_detail_modify);
        // Runs after setContentView so the views it hides already exist, and before the init steps
        // that branch on requestType.
        readRequestType();
        loadEventFromIntent();
        // loadEventFromIntent has already called finish(), and returning here avoids touching a
        // null event.
        if (event == null) {
            return;
        }
        initOkButton();
        initCostFragment();
        loadEventDetail();
        KeyboardUtils.hideSoftInput(this);

        initViews();
    }

    private void readRequestType() {
        String type = getIntent().getStringExtra("com.netease.lemon.event_modify_request_type");
        // valueOf throws IllegalArgumentException for a string that names no constant.
        requestType = type != null ? EventModifyRequestType.valueOf(type) : EventModifyRequestType.MODIFY_EVENT_DETAIL;
        Log.d("ModifyEventDetailActivity", "reqTye: " + requestType);
        // 如果类型不是修改日程，则界面中需要隐藏备注和添加开销的title
        if (!requestType.equals(EventModifyRequestType.MODIFY_EVENT_DETAIL)) {
            View eventDesc = findViewById(R.id.ll_edit_text);
            if (eventDesc != null) eventDesc.setVisibility(View.GONE);
            View costLabel = findViewById(R.id.ll_add_cost_label);
            if (costLabel != null) costLabel.setVisibility(View.GONE);
        }
    }

    private void initOkButton() {
        okButton = (Button) findViewById(R.id.action_bar_ok);
        okButton.setVisibility(View.VISIBLE);
        if (requestType.equals(EventModifyRequestType.MODIFY_EVENT_DETAIL)) {
            okButton.setText(getResources().getString(R.string.publish));
        } else {
            okButton.setText(getResources().getString(R.string.ok));
        }
        // Starts disabled; updateOkButtonState enables it once the cost or the description allows
        // it.
        okButton.setEnabled(false);
        okButton.setOnClickListener(new OkClickListener(this));
    }


    private void initCostFragment() {
        costFragment = new CostFragment();

        Bundle bundle = new Bundle();
        // Both branches pass the event's current cost. Only the init flag differs, and it is true
        // just for INIT_COST.
        if (requestType.equals(EventModifyRequestType.INIT_COST)) {
            bundle.putBoolean("cost_charge_init", true);
            bundle.putInt("cost_amount", event.getCost());
        } else {
            bundle.putBoolean("cost_charge_init", false);
            bundle.putInt("cost_amount", event.getCost());
        }
        costFragment.setArguments(bundle);
        CostChangeListener costListener = new CostChangeListener(this);
        costFragment.setCostChangeListener(costListener);
        f().a().a(R.id.add_cost_layout, costFragment).a();
        // 已过期的日程不显示开销入口
        if(event.getEndTime() < System.currentTimeMillis() && event.getEndTime() > 0){
            View addCost = findViewById(R.id.add_cost_layout);
            if(addCost != null) addCost.setVisibility(View.GONE);

            View addCostLabel = findViewById(R.id.ll_add_cost_label);
            if(addCostLabel != null)  addCostLabel.setVisibility(View.GONE);
        }
    }

    private void initDescriptionView() {
        textCountView = (TextView) findViewById(R.id.event_detail_num);
        descriptionEdit = (EditText) findViewById(R.id.event_detail);
        // originalDescription is the baseline for both the OK-button rule and the discard prompt
        // in onCancel.
        if (event != null) {
            descriptionEdit.setText(event.getDescription());
            originalDescription = event.getDescription();
        }
        descriptionEdit.addTextChangedListener(new DescriptionWatcher(this));
        updateTextCount(descriptionEdit.getText());
    }

    private void updateTextCount(Editable editable) {
        int textCount = 0;
        textLength = 0;

        if (editable != null) {
            // Weighted length: each ASCII char counts 1 and any other char counts 2, then the
            // total is halved and rounded up. For example, "abc" gives 3 -> 2, and "ab" plus one
            // CJK char gives 4 -> 2. Above 500 the counter turns red and the description becomes
            // invalid.
            for (char c : editable.toString().toCharArray()) {
                if (c >= 0x0000 && c < 0x0080) textCount++;
                else
                    textCount += 2;
            }
            textCount = (int) Math.ceil(textCount / 2.0);
        }
        textLength = textCount;
        if (textCount <= 500) {
            textCountView.setTextColor(getResources().getColor(R.color.text_gray));
            textCountView.setText(String.valueOf(textCount + "/500"));
            descriptionValid = true;
        } else {
            textCountView.setTextColor(0xFFFF0000);
            textCountView.setText(String.valueOf(textCount + "/500"));
            descriptionValid = false;
        }
        updateOkButtonState();
    }

    final void updateOkButtonState() {
        if (okButton != null) {
            boolean enable = false;
            // INIT_COST: the new cost plus the event's existing cost must fit within the user's
            // points; for example, 30 + 20 with 50 points passes.
            if (requestType.equals(EventModifyRequestType.INIT_COST)) {
                enable = (cost + event.getCost()) <= UserStorage.getCurrentUser().getPoints();
            } else if (requestType.equals(EventModifyRequestType.MODIFY_EVENT_DETAIL)) {
                boolean sufficient = cost <= UserStorage.getCurrentUser().getPoints();
                boolean noChangeOfDescription = (originalDescription != null && descriptionEdit.getText().toString().equals(originalDescription));
                // MODIFY_EVENT_DETAIL: while the description is unchanged, only a positive,
                // affordable cost enables OK. Once the description has changed, any affordable
                // non-negative cost does, provided the text stays within 500.
                enable = (cost > 0 && sufficient && noChangeOfDescription) || (cost >= 0 && sufficient && descriptionValid && !noChangeOfDescription);
            } else {
                // Other modes need a positive cost that does not exceed the user's points.
                enable = cost > 0 && cost <= UserStorage.getCurrentUser().getPoints();
            }
            okButton.setEnabled(enable);
        }
    }

    private void loadEventFromIntent() {
        String eventVOJson = getIntent().getStringExtra("event");
        Log.d("ModifyEventDetailActivity", "eventVOJson: " + eventVOJson);
        event = JsonUtil.fromJson(eventVOJson, EventVO.class);
        if (event == null) {
            finish();
        }
    }

    private void loadEventDetail() {
        costFragment.setEvent(event);
        if (requestType.equals(EventModifyRequestType.MODIFY_EVENT_DETAIL)) {
            // An empty description is taken as not yet loaded, so the full detail is requested
            // behind a loading dialog; otherwise the passed event is used directly. Other modes
            // never build the description view.
            if (StringUtils.isEmpty(event.getDescription())) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.setMessage(getResources().getString(R.string.msg_load_doing));
                loadingDialog.show();
                EventDetailRequest.load(event.getId(), event.getCalendarId(), new EventDetailCallback(this));
            } else {
                setEvent(event);
            }
        }

    }

    private void setEvent(EventVO event) {
        // Closes the loading dialog if the detail request opened one, then builds the description
        // view from the received event.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        this.event = event;
        initDescriptionView();
        costFragment.setEvent(this.event);
    }




    /**
     * Shows the failure state on the loading dialog, if there is one, then closes the screen.
     */
    public void onUploadFailed() {
        if (loadingDialog != null) {
            loadingDialog.showFailure(R.drawable.uploading_fail, R.string.msg_update_fail);
        }
        finish();
    }


    @Override
    protected void onCancel() {
        // Prompts only in MODIFY_EVENT_DETAIL mode when the text differs from the original: either
        // the original was empty and text now exists, or a non-null original no longer matches.
        // Otherwise the screen closes straight away.
        if (requestType.equals(EventModifyRequestType.MODIFY_EVENT_DETAIL)
                && (((StringUtils.isEmpty(originalDescription)) && !StringUtils.isEmpty(descriptionEdit.getText().toString())) || originalDescription != null && !originalDescription.equals(descriptionEdit.getText().toString()))) {
            new DialogBuilder(this).setTitle(R.string.tip).setMessage(getResources().getString(R.string.msg_cancel_modify_event)).setPositiveButton(R.string.ok, new ConfirmCancelListener(this)).setNegativeButton(R.string.cancel, new KeepEditingListener(this)).create().show();
        } else {
            finish();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // costFragment stays null when onCreate returned early, hence the check.
        if (costFragment != null)
            costFragment.refresh();
    }

}
