/*
 * Runs phone registration in three steps: phone number, SMS verification code, then password. Each
 * step has its own layout, and showStep shows one at a time. Listener, watcher, dialog-button and
 * callback objects are each built with this activity. The package-visible fields and the methods
 * showMessage, startCountdown, loadRegistrationInfo, enterMain and showStep are not called from
 * within this class, apart from showStep in exitActivity. The back action walks back through the
 * steps before finishing.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.meta.Session;
import com.netease.lemon.meta.vo.RegResult;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.user.GetVCodeRequestor;
import com.netease.lemon.storage.user.MobileBindCheckRequestor;
import com.netease.lemon.util.LaunchHelper;
import com.netease.lemon.util.NetworkUtil2;
import com.netease.lemon.util.SoftInputUtil;
import com.netease.lemon.widget.LemonAlertDialog;

import java.util.ArrayList;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements DialogInterface.OnClickListener {
    private final String tag = "RegisterActivity";
    /**
     * These three arrays are parallel and indexed by step 0 to 2. initViews fills stepLayouts and
     * stepViews from them, so all of them must have length 3.
     */
    private final int[] stepLayoutIds = new int[]{R.id.step_1, R.id.step_2,
            R.id.step_3};
    private final int[] nextButtonIds = new int[]{R.id.next_step_1, R.id.next_step_2,
            R.id.register};
    private final int[] inputIds = new int[]{R.id.phoneNumber, R.id.vcode_input,
            R.id.password_input};
    private ViewGroup[] stepLayouts = new ViewGroup[3];
    private View[] stepViews = new View[3];
    // 用于检验手机号的提示和确认框
    private LemonAlertDialog phoneDialog;
    // requestMobileBindCheck 回来告知手机号已注册的框框
    LemonAlertDialog registeredDialog;
    Button resendButton;
    ArrayList<Button> nextButtons = new ArrayList<Button>();
    String phoneNumber = "";
    String validationCode = "";
    String password = "";
    // 提示验证码已发送到的文本框
    private TextView sentToView;
    EditText phoneInput;
    EditText vcodeInput;
    EditText passwordInput;
    /**
     * Index of the visible step, 0 to 2; showStep and exitActivity keep it in step with what is
     * shown.
     */
    int currentStep = 0;
    /**
     * 让下一步生效的监听器
     */
    private RegisterNextStepListener nextClickListener = new RegisterNextStepListener(this);
    /**
     * 用于激活下一步按钮的监听器
     */
    private RegisterInputWatcher inputWatcher = new RegisterInputWatcher(this);
    BaseCallback<RegResult> registerCallback = new RegisterVerifyVcodeCallback(this);
    /**
     * 请求验证码的回调
     */
    BaseCallback<RegResult> validationCallback = new RegisterVcodeCallback(this);
    BaseCallback<RegResult> sendCodeCallback = new RegisterCreateCallback(this);
    BaseCallback<Session> phoneCheckCallback = new RegisterLoginResultCallback(this);
    /**
     * 检查手机号是否已绑定的回调
     */
    private BaseCallback<Boolean> loadCallback = new RegisterCaptchaCallback(this);

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.register);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        initActionBar();
        initViews();
        initNextButtons();
        // initDialogs also binds the resend button to its listener.
        initDialogs();
        initRegisteredDialog();
        initInputs();
        // Keeps the soft keyboard up, since every step is text entry.
        SoftInputUtil.keepSoftInputVisible(this);
    }

    @Override
    public void exitActivity() {
        // Back from step 2 shows step 1 and sets currentStep to 1; only back on step 0 closes the
        // activity.
        if (currentStep > 0) {
            showStep(--currentStep);
        } else {
            this.finish();
        }
    }

    /**
     * 初始化当前界面上的所有Views
     */
    private void initViews() {
        // The loop bound is nextButtonIds.length (3), which relies on the other id arrays and the
        // view arrays having the same length.
        for (int i = 0; i < nextButtonIds.length; i++) {
            stepLayouts[i] = (ViewGroup) findViewById(stepLayoutIds[i]);
            stepViews[i] = findViewById(inputIds[i]);
        }
    }

    /**
     * 初始化下一步按钮的监听器
     */
    private void initNextButtons() {
        // Buttons are added in step order, so nextButtons.get(i) is the button of step i, all
        // sharing one click listener.
        for (int id : nextButtonIds) {
            Button nextButton = (Button) findViewById(id);
            nextButton.setOnClickListener(nextClickListener);
            nextButtons.add(nextButton);
        }
    }

    /**
     * 初始化对话框
     */

    private void initDialogs() {
        phoneDialog = new LemonAlertDialog(this);
        // This activity handles both buttons through onClick, which acts only on the positive one.
        phoneDialog.setPositiveButton(R.string.ok, this);
        phoneDialog.setNegativeButton(R.string.cancel, this);
        phoneDialog.setTitle(R.string.sending_validation_code);
        resendButton = (Button) findViewById(R.id.resend_vcode);
        resendButton.setOnClickListener(new RegisterSendCodeListener(this));
    }

    /**
     * 初始化已注册对话框以及相关事件监听器
     */

    private void initRegisteredDialog() {
        registeredDialog = new LemonAlertDialog(this);
        registeredDialog.setTitle(R.string.registered_phone);
        registeredDialog.setContent(R.string.goto_login);
        // The registered-number dialog uses its own listeners for both buttons, not this
        // activity's onClick.
        registeredDialog.setPositiveButton(R.string.ok,
                new RegisterExitDialogListener(this));
        registeredDialog.setNegativeButton(R.string.cancel,
                new RegisterCancelDialogListener(this));
    }

    /**
     * 初始化输入框以及相关事件监听器
     */
    private void initInputs() {
        sentToView = (TextView) findViewById(R.id.sent_to);
        phoneInput = (EditText) findViewById(R.id.phoneNumber);
        phoneInput.addTextChangedListener(inputWatcher);
        vcodeInput = (EditText) findViewById(R.id.vcode_input);
        vcodeInput.addTextChangedListener(inputWatcher);
        passwordInput = (EditText) findViewById(R.id.password_input);
        passwordInput.addTextChangedListener(inputWatcher);
        passwordInput.setOnEditorActionListener(new RegisterEditorActionListener(this));
    }

    /**
     * 网络可用时显示发送验证码的确认框，否则提示网络不可用
     *
     * @param text 确认框中显示的内容
     */
    final void showMessage(String text) {

        // When offline, a toast is shown and no confirmation dialog appears, so no code can be
        // requested.
        if (!NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp())) {
            helper.showToastText(resources.getString(R.string.network_not_accessable),
                    Toast.LENGTH_SHORT);
        } else {
            // The content is set before each show, so the dialog always shows the latest text.
            phoneDialog.setContent(text);
            phoneDialog.create().show();
        }
    }

    /**
     * 倒计时期间禁止点击重新发送验证码
     */
    void startCountdown(Button countdownButton) {
        // The current label is kept in the view tag before the button is disabled; the countdown
        // thread runs for 60 and is given resendButton.
        countdownButton.setTag(countdownButton.getText());
        countdownButton.setEnabled(false);
        new RegisterCountdownThread(this, 60, resendButton).start();
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        Log.d(tag, "You pressed:" + whichButton);
        // Only the positive button requests a code; any other button does nothing here.
        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
            // Sends whatever phoneNumber holds at the moment of confirmation, so the field must
            // already hold the number entered in step 1.
            GetVCodeRequestor.requestVCode(phoneNumber, validationCallback);
        }
    }

    /**
     * 检查手机号是否已被绑定
     */
    final void loadRegistrationInfo() {
        // Result comes back through loadCallback.
        MobileBindCheckRequestor.requestMobileBindCheck(phoneNumber, loadCallback);
    }

    /**
     * After registering and logging in, goes on the same way as a login: LaunchHelper opens the
     * profile completion or the home screen.
     */
    final void enterMain() {
        new LaunchHelper(helper).initLocation();
    }

    /**
     * Show a specified step
     *
     * @param step 显示的步骤
     */
    void showStep(int step) {
        // Every step other than the requested one is hidden, and the input of the shown step gets
        // focus.
        for (int i = 0; i < stepLayouts.length; i++) {
            if (i == step) {
                stepLayouts[i].setVisibility(View.VISIBLE);
                stepViews[i].requestFocus();
            } else {
                stepLayouts[i].setVisibility(View.GONE);
            }
            // Runs on every showStep call, whichever step is shown. The "#" in the string is
            // replaced with phoneNumber, so "sent to #" becomes "sent to 123" for number 123.
            if (i == 1) {
                String smsSentTo = getResources().getString(
                        R.string.validation_code_is_sent_to);
                sentToView.setText(smsSentTo.replace("#", phoneNumber));
            }
        }
        // Recorded last, after all layouts have been updated.
        currentStep = step;
    }
}
